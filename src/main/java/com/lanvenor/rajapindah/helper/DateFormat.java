package com.lanvenor.rajapindah.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFormat {

    /**
     * Takes a "dd-MM-yyyy" date; returns 0 when it cannot be parsed.
     */
    public static long dateToMiliseconds(String date) {
        // Parses in the device's default time zone, so the result is local midnight of that day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
