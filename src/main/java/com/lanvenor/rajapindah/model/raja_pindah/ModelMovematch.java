/*
 * Gson model of item categories grouped with their items: each category has an id, a name and
 * items, and each item has an id, name, volume and three dimensions.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelMovematch {
    /**
     * The outer class has a no-arg constructor, so this initializer runs and an absent data key
     * leaves an empty list.
     */
    @SerializedName("data")
    public List<Datum> data = new ArrayList<>();
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Datum {

        @SerializedName("id_category")
        public int idCategory;
        @SerializedName("name")
        public String name;
        /**
         * Datum is a non-static inner class that Gson creates without running initializers, so
         * this list is null when a category has no items key.
         */
        @SerializedName("items")
        public List<Item> items = new ArrayList<>();

        public class Item {

            @SerializedName("id_item")
            public int idItem;
            @SerializedName("item_name")
            public String itemName;
            /**
             * Read as sent; the class does not check it against length, width and height.
             */
            @SerializedName("volume")
            public double volume;
            @SerializedName("length")
            public double length;
            @SerializedName("width")
            public double width;
            @SerializedName("height")
            public double height;

        }

    }
}
