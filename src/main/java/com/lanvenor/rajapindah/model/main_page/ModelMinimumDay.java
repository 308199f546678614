/*
 * Gson target for a main page reply: a day value, two busy lists of strings and the Banner list,
 * inside a status wrapper.
 */
package com.lanvenor.rajapindah.model.main_page;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelMinimumDay {

    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("day")
        public int day;
        /**
         * Data is an inner class, so Gson skips these list defaults, and absent keys read as null.
         */
        @SerializedName("busy_rajapindah")
        public List<String> busyRajapindah = new ArrayList<String>();
        @SerializedName("busy_rajasimpan")
        public List<String> busyRajasimpan = new ArrayList<String>();
        @SerializedName("banner")
        public List<Banner> banner = new ArrayList<Banner>();

    }

}
