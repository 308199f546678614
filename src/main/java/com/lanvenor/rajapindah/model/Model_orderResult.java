/*
 * Gson target for the reply to placing an order: an outer status and message, and a Data record
 * with its own message, the new order id and a status.
 */
package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

public class Model_orderResult {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("message")
        public String message;
        @SerializedName("id_order")
        public Integer idOrder;
        @SerializedName("status")
        public String status;

    }
}
