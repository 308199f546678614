/*
 * Gson target for an order list reply: a status wrapper around one customer and that customer's
 * orders. Every order field is a String, so numeric JSON such as a price still loads, as text.
 */
package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelOrder {

    /**
     * This is boxed, so a reply without status_code leaves null, and unboxing that null throws.
     */
    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("customer")
        public Customer customer;
        /**
         * Data is an inner class, so Gson skips this initial empty list: "orders" reads as null
         * when the JSON leaves it out or sends null.
         */
        @SerializedName("orders")
        public List<Order> orders = new ArrayList<Order>();


        public class Customer {

            @SerializedName("id")
            public String id;
            @SerializedName("fullname")
            public String fullname;

        }

        /**
         * Gson fills one Order per array element; each value stays a String, so callers parse the
         * price or dates themselves.
         */
        public class Order {

            @SerializedName("order_id")
            public String orderId;
            @SerializedName("origin")
            public String origin;
            @SerializedName("destination")
            public String destination;
            @SerializedName("price")
            public String price;
            @SerializedName("payment_method")
            public String paymentMethod;
            @SerializedName("order_created")
            public String orderCreated;
            @SerializedName("order_status")
            public String orderStatus;

        }

    }

}
