/*
 * One banner entry: an image reference and the url it links to.
 */
package com.lanvenor.rajapindah.model.main_page;

import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("image")
    public String img;

    @SerializedName("url")
    public String url;
}
