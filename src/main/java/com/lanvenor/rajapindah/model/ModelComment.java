/*
 * Gson target for a comment and rating reply: a status code and message wrap a Data record with
 * the order id, rating and text.
 */
package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

public class ModelComment {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("id_order")
        public String idOrder;
        @SerializedName("rating")
        public float rating;
        @SerializedName("comment")
        public String comment;

    }

}
