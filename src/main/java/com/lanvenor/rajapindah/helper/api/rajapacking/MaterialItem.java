/*
 * Reads packing-material items with GET requests on BaseUrl.
 */
package com.lanvenor.rajapindah.helper.api.rajapacking;

import android.content.Context;

import com.lanvenor.rajapindah.helper.api.Api;

public class MaterialItem extends Api {

    public void getData(Context context, OnJSONResponseCallback callback){
        String url = BaseUrl+"packingmaterialitems";
        get(context,url,callback);

    }

    /**
     * Fetches one item. The id is placed in the path as given, for example
     * "packingmaterialitems/7".
     */
    public void getDataDetail(Context context, String id, OnJSONResponseCallback callback){
        String url = BaseUrl+"packingmaterialitems/"+id;
        get(context,url,callback);

    }

}
