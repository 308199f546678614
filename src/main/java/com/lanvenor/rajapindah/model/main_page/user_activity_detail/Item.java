package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

/**
 * One packing material line in a packing order detail.
 */
public class Item {

    @SerializedName("images")
    public String images;
    @SerializedName("name")
    public String name;
    /**
     * price and quantity stay 0 when Gson finds no such key in the JSON.
     */
    @SerializedName("price")
    public double price;
    @SerializedName("quantity")
    public int quantity;

}
