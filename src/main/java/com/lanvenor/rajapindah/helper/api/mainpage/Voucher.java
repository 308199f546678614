/*
 * Posts a voucher code with the order total to the voucher endpoint for checking.
 */
package com.lanvenor.rajapindah.helper.api.mainpage;

import android.content.Context;

import com.lanvenor.rajapindah.helper.api.Api;
import com.loopj.android.http.RequestParams;

public class Voucher extends Api {
    /**
     * Hides Api's params field and is never renewed between postVoucher calls.
     */
    RequestParams params = new RequestParams();


    public void postVoucher(Context context, String name_voucher, String total_bayar, OnJSONResponseCallback callback) {
        String url = BaseUrl + "voucher";
        params.put("code_name", name_voucher);
        params.put("grand_total", total_bayar);
        post(context, url, params, callback);
    }
}
