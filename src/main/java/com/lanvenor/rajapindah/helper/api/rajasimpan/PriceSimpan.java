package com.lanvenor.rajapindah.helper.api.rajasimpan;

import android.content.Context;

import com.lanvenor.rajapindah.helper.api.Api;

/**
 * Fetches the storage prices through a plain GET.
 */
public class PriceSimpan extends Api {

    public void getPrice(Context context, OnJSONResponseCallback callback) {
        // The request carries nothing beyond the fixed path.
        String url = BaseUrl + "pricesimpan";
        get(context, url, callback);
    }
}
