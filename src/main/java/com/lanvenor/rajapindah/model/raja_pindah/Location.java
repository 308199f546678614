/*
 * Route price table keyed by tier, where super_executive and vip share one shape with an id,
 * origin, destination and three prices. ModelPrice's data embeds it.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("super_executive")
    public VipSE superExecutive;
    @SerializedName("vip")
    public VipSE vip;

    public class VipSE {

        @SerializedName("id")
        public String id;
        @SerializedName("origin")
        public String origin;
        @SerializedName("destination")
        public String destination;
        /**
         * Primitive doubles, so a missing price reads as 0.
         */
        @SerializedName("prices1")
        public double prices1;
        @SerializedName("prices2")
        public double prices2;
        @SerializedName("prices3")
        public double prices3;

    }

}
