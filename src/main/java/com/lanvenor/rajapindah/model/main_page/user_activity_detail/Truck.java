/*
 * One truck entry: its name, a quantity and an image reference. Quantity is boxed, so it reads
 * null when absent.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

public class Truck {

    @SerializedName("truck_name")
    public String truckName;
    @SerializedName("quantity")
    public Integer quantity;
    @SerializedName("image")
    public String image;

}
