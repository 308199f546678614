/*
 * Builds the price URL from the base address and both city names and hands it to the inherited get
 * with the caller's callback.
 */
package com.lanvenor.rajapindah.helper.api.rajapindah;

import android.content.Context;
import android.util.Log;

import com.lanvenor.rajapindah.helper.api.Api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches the moving prices for an origin and destination city through a plain GET.
 */
public class PriceLocationRpin extends Api {

    public void getPrice(Context context, String originCity, String destinationCity, OnJSONResponseCallback callback) {
        try {
            // Each city is encoded as a UTF-8 query value, so spaces and '&' in a name cannot
            // break the query string.
            String url = BaseUrl + "pricelocation?origin=" + URLEncoder.encode(originCity, "UTF-8")
                    + "&destination=" + URLEncoder.encode(destinationCity, "UTF-8");
            Log.d("urlprice", url);
            get(context, url, callback);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, no request is sent and the callback is never called.
            e.printStackTrace();
        }
    }
}
