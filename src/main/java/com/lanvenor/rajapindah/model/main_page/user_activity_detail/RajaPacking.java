/*
 * One RajaPacking line of an activity detail: an id, a subtotal, a service number and a
 * DetailPacking with addresses, an item list, names, a shipping method and a status.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RajaPacking {

    @SerializedName("id")
    public String id;
    @SerializedName("subtotal")
    public double subtotal;
    @SerializedName("detail")

    public DetailPacking detail;
    @SerializedName("service")
    public Integer service;

    /**
     * DetailPacking is an inner class, so Gson skips the item list default, and a missing item key
     * leaves null.
     */
    public class DetailPacking{

        @SerializedName("address")
        public Address address;

        /**
         * addres is a separate key from address above and is read as plain text, so both may be
         * filled.
         */
        @SerializedName("addres")
        public String addres;

        @SerializedName("item")
        public List<Item> item = new ArrayList<Item>();
        @SerializedName("customer_name")
        public String customerName;
        @SerializedName("receiver_name")
        public String receiverName;
        @SerializedName("shipping_method")
        public String shippingMethod;
        @SerializedName("status")
        public String status;


    }

}
