package com.lanvenor.rajapindah.helper.api.rajapindah;

import android.content.Context;

import com.lanvenor.rajapindah.helper.api.Api;

/**
 * Fetches the item categories with their items through a plain GET.
 */
public class Movematch extends Api {

    public void getData(Context context, OnJSONResponseCallback callback) {
        // BaseUrl comes from Api; this path takes no query parameters.
        String url = BaseUrl + "movematch";
        get(context, url, callback);
    }
}
