package com.lanvenor.rajapindah.model.order.cart;

import com.google.gson.annotations.SerializedName;

/**
 * One special handling photo, held as a base64 JPEG string.
 */
public class Galllery {

    /**
     * Gson writes this field under the key "image".
     */
    @SerializedName("image")
    public String image;

    public Galllery(String image) {
        this.image = image;
    }

}
