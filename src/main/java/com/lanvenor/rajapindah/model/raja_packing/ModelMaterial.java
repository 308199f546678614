/*
 * Gson model of a packing-material list response: status and message, plus data with a delivery
 * cost and a list of items. Each item carries an id, name, short description, price, discount,
 * discounted price and image.
 */
package com.lanvenor.rajapindah.model.raja_packing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelMaterial {
    @SerializedName("data")
    public Data data;
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("deliveryCost")
        public Integer deliveryCost;
        /**
         * Data is a non-static inner class, which Gson builds without running this initializer, so
         * the list is null rather than empty when the response has no items key.
         */
        @SerializedName("items")
        public List<Item> items = new ArrayList<>();

        public class Item {

            @SerializedName("id")
            public String id;
            @SerializedName("name")
            public String name;
            @SerializedName("short_description")
            public String shortDescription;
            @SerializedName("price")
            public double price;
            @SerializedName("discount")
            public int discount;
            /**
             * Read as sent; nothing here derives it from price and discount.
             */
            @SerializedName("price_after_discount")
            public double priceAfterDiscount;
            @SerializedName("image")
            public String image;

        }

    }
}
