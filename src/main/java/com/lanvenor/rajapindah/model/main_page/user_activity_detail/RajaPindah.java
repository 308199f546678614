/*
 * One RajaPindah line of an activity detail: an id, a subtotal and a service number, plus a
 * DetailPindah holding the customer, truck list, crew, timing, insurance, origin, destination,
 * status and assignee. Origin and Destination carry the same location and detail pair as Address,
 * but as their own nested types.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RajaPindah {

    @SerializedName("id")
    public String id;
    @SerializedName("subtotal")
    public double subtotal;
    @SerializedName("detail")
    public DetailPindah detail;
    /**
     * This is boxed, so it is null when the service key is absent.
     */
    @SerializedName("service")
    public Integer service;


    /**
     * DetailPindah is an inner class that Gson builds without its constructor, so the truck list
     * default is skipped and a missing truck key leaves null.
     */
    public class DetailPindah{

        @SerializedName("customer_name")
        public String customerName;
        /**
         * The primitive numbers here read 0 when absent, while manPower and packetService are
         * Integer and read null.
         */
        @SerializedName("specialhandling_price")
        public double specialhandlingPrice;
        @SerializedName("total_amount_item")
        public String totalAmountItem;
        @SerializedName("total_cubcation")
        public double totalCubcation;
        @SerializedName("time_moved")
        public String timeMoved;
        @SerializedName("man_power")
        public Integer manPower;
        @SerializedName("packet_service")
        public Integer packetService;

        @SerializedName("truck")
        public List<Truck> truck = new ArrayList<Truck>();

        @SerializedName("express_service")
        public String expressService;

        @SerializedName("insurance")
        public int insurance;

        @SerializedName("origin")
        public Origin origin;
        @SerializedName("destination")
        public Destination destination;
        @SerializedName("status")
        public String status;

        /**
         * The employee assigned to this order; RajaSimpan uses the same type.
         */
        @SerializedName("assigned_to")
        public AssignedTo assignedTo;

        public class Origin {

            @SerializedName("location")
            public String location;
            @SerializedName("detail")
            public String detail;

        }

        public class Destination {

            @SerializedName("location")
            public String location;
            @SerializedName("detail")
            public String detail;

        }

    }

}
