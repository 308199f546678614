/*
 * Sends the order JSON body to the "cart" endpoint instead of "orders"; otherwise behaves like
 * Api.
 */
package com.lanvenor.rajapindah.helper.api;

import android.content.Context;

import org.apache.http.entity.StringEntity;

public class OrderCart extends Api {

    @Override
    public void postOrder(Context context, StringEntity str, OnJSONResponseCallback callback) {
        String url = BaseUrl + "cart";
        postJson(context, url, str, callback);
    }
}
