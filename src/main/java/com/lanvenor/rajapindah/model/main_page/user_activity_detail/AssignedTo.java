/*
 * Gson fills these public fields from the JSON keys named in SerializedName; all four are strings,
 * id and phone included.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

/**
 * The employee assigned to an order.
 */
public class AssignedTo {

    @SerializedName("id")
    public String id;
    @SerializedName("photo")
    public String photo;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;

}
