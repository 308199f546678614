/*
 * Gson model of an item-category list response; each entry has an id, name, cubic value, price and
 * three dimensions, all boxed, so missing values come back as null.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelItemCategory {
    /**
     * ModelItemCategory is top-level with a no-arg constructor, so Gson runs this initializer and
     * the list stays empty when data is absent, while an explicit JSON null still sets it to null.
     */
    @SerializedName("data")
    public List<Datum> data = new ArrayList<>();
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Datum {

        @SerializedName("id")
        public Integer id;
        @SerializedName("name")
        public String name;
        @SerializedName("cubic")
        public Double cubic;
        @SerializedName("price")
        public Double price;
        @SerializedName("length")
        public Double length;
        @SerializedName("height")
        public Double height;
        @SerializedName("width")
        public Double width;
    }

}
