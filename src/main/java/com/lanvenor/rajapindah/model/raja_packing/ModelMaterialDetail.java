/*
 * Gson model of one material's detail response: id, name, description, price figures, stock, a
 * thumbnail, and up to three image strings in a nested images object.
 */
package com.lanvenor.rajapindah.model.raja_packing;

import com.google.gson.annotations.SerializedName;

public class ModelMaterialDetail {
    @SerializedName("data")
    public Data data;
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("price")
        public double price;
        @SerializedName("discount")
        public int discount;
        /**
         * Taken from the response as is, not computed here from price and discount.
         */
        @SerializedName("price_after_discount")
        public double priceAfterDiscount;
        /**
         * Primitive, so a missing or null stock reads as 0, the same as zero stock.
         */
        @SerializedName("stock")
        public int stock;
        /**
         * Null when the response has no images object; image1 to image3 are each null when their
         * own key is missing.
         */
        @SerializedName("images")
        public Images images;
        @SerializedName("thumbnail")
        public String thumbnail;

        public class Images {

            @SerializedName("image1")
            public String image1;
            @SerializedName("image2")
            public String image2;
            @SerializedName("image3")
            public String image3;

        }
    }
}
