/*
 * Gson model of a price response, where data holds service prices, a route price table and special
 * handling prices. The service part lists vehicles, each with an id, name, image, minimum
 * manpower, price and availability, and holds a single manpower price.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelPrice {
    @SerializedName("data")
    public Data data;
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("service")
        public Service service;
        /**
         * Location and SpecialHandling here resolve to the classes in this raja_pindah package,
         * not to the cart's SpecialHandling.
         */
        @SerializedName("location")
        public Location location;
        @SerializedName("special_handling")
        public SpecialHandling specialHandling;

        public class Service {

            /**
             * Service is an inner class that Gson builds without initializers, so this list is
             * null when vehicles is absent.
             */
            @SerializedName("vehicles")
            public List<Vehicle> vehicles = new ArrayList<>();
            @SerializedName("man_power")
            public ManPower manPower;

            public class Vehicle {

                @SerializedName("id")
                public int id;
                @SerializedName("name")
                public String name;
                @SerializedName("image")
                public String image;
                @SerializedName("min_man_power")
                public int minManPower;
                /**
                 * An int, so a fractional price in the JSON makes Gson's parse fail rather than
                 * round.
                 */
                @SerializedName("price")
                public int price;
                /**
                 * Primitive, so a missing key reads as false.
                 */
                @SerializedName("available")
                public boolean available;

            }


            public class ManPower {

                /**
                 * A String here while Vehicle.id is an int; Gson accepts a JSON number for a
                 * String field and keeps its text.
                 */
                @SerializedName("id")
                public String id;
                @SerializedName("price")
                public int price;

            }
        }
    }
}
