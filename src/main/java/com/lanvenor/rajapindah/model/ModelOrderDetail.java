/*
 * Gson target for the reply about one order: a status, a message and a flat Data record of counts,
 * places, prices, flags and the customer's id and name.
 */
package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

public class ModelOrderDetail {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("total_items")
        public String totalItems;
        @SerializedName("total_cubic")
        public String totalCubic;
        /**
         * This is read as an int, while ModelOrder keeps payment_method as a String. A missing key
         * gives 0, and a non-numeric string fails the parse.
         */
        @SerializedName("payment_method")
        public int paymentMethod;
        @SerializedName("time_moved")
        public String timeMoved;
        @SerializedName("origin")
        public String origin;
        @SerializedName("destination")
        public String destination;
        @SerializedName("status")
        public String status;
        @SerializedName("est_price")
        public String estPrice;
        @SerializedName("actual_price")
        public String actualPrice;
        /**
         * These are primitive booleans, so a missing key and a JSON null both leave false.
         */
        @SerializedName("payment_confirmation")
        public boolean paymentConfirmation;
        @SerializedName("special_handling")
        public boolean specialHandling;
        @SerializedName("comments")
        public String comments;
        @SerializedName("id_customer")
        public String idCustomer;
        @SerializedName("fullname")
        public String fullname;

    }

}
