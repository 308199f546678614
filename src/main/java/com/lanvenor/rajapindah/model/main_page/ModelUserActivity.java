/*
 * Gson target for a user's activity list: a status wrapper around a list of order summaries.
 */
package com.lanvenor.rajapindah.model.main_page;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelUserActivity {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    /**
     * The outer class is top-level, so this default holds. A missing data key leaves an empty
     * list, but a JSON null sets null.
     */
    @SerializedName("data")
    public List<Data> data = new ArrayList<Data>();


    public class Data {

        @SerializedName("id_order")
        public String idOrder;
        @SerializedName("order_date")
        public String orderDate;
        @SerializedName("status")
        public String status;
        @SerializedName("services")
        public List<String> services;
        /**
         * Typed as Object, so by default Gson yields a String, Double, Boolean, map, list or null,
         * depending on the JSON.
         */
        @SerializedName("comment")
        public Object comment;
        @SerializedName("rating")
        public String rating;
        @SerializedName("subtotal")
        public String subtotal;
        @SerializedName("ppn")
        public String ppn;
        @SerializedName("grand_total")
        public String grandTotal;

    }

}
