/*
 * A location string and a detail string, shared by RajaPacking and RajaSimpan.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("detail")
    public String detail;

    @SerializedName("location")
    public String location;
}
