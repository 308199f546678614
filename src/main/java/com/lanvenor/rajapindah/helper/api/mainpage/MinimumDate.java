/*
 * Fetches the minimum-day setting with a plain GET on BaseUrl plus setting/minimumday, logging the
 * built URL first.
 */
package com.lanvenor.rajapindah.helper.api.mainpage;

import android.content.Context;
import android.util.Log;

import com.lanvenor.rajapindah.helper.api.Api;

public class MinimumDate extends Api {

    public void getMinimumDay(Context context,OnJSONResponseCallback callback){
        String url = BaseUrl+"setting/minimumday";
        Log.d("urlprice",url);
        get(context,url,callback);
    }
}
