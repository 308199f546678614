/*
 * Covers the customer's order activity: a list filtered by status, the detail of one order, and a
 * rating submission. Each builds its URL on BaseUrl. The list call reads the stored user id from
 * Storage. The rating call sends form fields with put().
 */
package com.lanvenor.rajapindah.helper.api.mainpage;

import android.content.Context;

import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.Api;
import com.loopj.android.http.RequestParams;

public class UserActivity extends Api {
    /**
     * This field hides Api's own params. It is created once per instance and not reset between
     * submitComment calls.
     */
    RequestParams params = new RequestParams();

    public void getDataUserActivity(Context context, String status, OnJSONResponseCallback callback){
        String url = BaseUrl+"orders/"+ Storage.getVariable(context, "user_id")+"?status="+status;
        get(context,url, callback);
    }

    public void getDataUADetail(Context context, String id, OnJSONResponseCallback callback){
        String url = BaseUrl+"orders/"+id+"/detail";
        get(context,url,callback);
    }

    public void submitComment(Context context, String idOrder, int star, String comment,OnJSONResponseCallback callback){
        String url = BaseUrl+"cart/rating";
        params.put("comment", comment);
        params.put("rating", star);
        params.put("id_order", idOrder);
        params.put("id_customer", Storage.getVariable(context, "user_id"));
        // The star count goes under "rating" and the stored user id under "id_customer".
        put(context,url,params,callback);
    }
}
