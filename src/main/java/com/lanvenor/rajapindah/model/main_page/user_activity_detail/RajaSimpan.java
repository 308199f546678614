/*
 * One RajaSimpan line of an activity detail: an int id, a subtotal, a services number and a
 * DetailSimpan with times, a truck list, an address, counts, crew, a storage location, an assignee
 * and a status.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RajaSimpan {

    /**
     * This is an int, while RajaPindah and RajaPacking keep id as a String, so a non-numeric id
     * fails the parse.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("subtotal")
    public double subtotal;
    @SerializedName("detail")
    public DetailSimpan detail;
    /**
     * This is read from the key services, not service as in the other two line types.
     */
    @SerializedName("services")
    public Integer services;

    public class DetailSimpan{
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("specialhandling_price")
        public double specialhandlingPrice;
        @SerializedName("time_saved")
        public String timeSaved;
        @SerializedName("pickup_time")
        public String pickupTime;
        @SerializedName("save_until")
        public String saveUntil;
        /**
         * DetailSimpan is an inner class, so Gson skips this default, and an absent truck key
         * leaves null.
         */
        @SerializedName("truck")
        public List<Truck> truck = new ArrayList<Truck>();
        @SerializedName("address")
        public Address address;
        @SerializedName("quantity")
        public String quantity;
        @SerializedName("indexing")
        public String indexing;
        @SerializedName("packing")
        public String packing;

        @SerializedName("man_power")
        public Integer manPower;
        @SerializedName("packet_service")
        public int packetService;
        @SerializedName("insurance")
        public int insurance;
        @SerializedName("storage_location")
        public String storageLocation;

        @SerializedName("assigned_to")
        public AssignedTo assignedTo;
        @SerializedName("status")
        public String status;

    }
}
