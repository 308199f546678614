/*
 * Binds a pricing response into nested Gson classes: message and status at the top, then data
 * split into special handling, three packet-service kinds (self storage, record storage system,
 * warehouse) and special services (vehicles, man power). The classes hold only public fields. The
 * JSON keys in @SerializedName decide binding, not the Java names. An object whose key the
 * response omits stays null, so readers must null-check before walking down the tree.
 */
package com.lanvenor.rajapindah.model.raja_simpan;

import com.lanvenor.rajapindah.model.raja_pindah.SpecialHandling;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelPrice {
    @SerializedName("message")
    public String message;

    /**
     * Boxed Integer, so a missing status_code stays null rather than becoming 0.
     */
    @SerializedName("status_code")
    public Integer statusCode;

    @SerializedName("data")
    public Data data;
    public class Data{

        /**
         * Reuses the SpecialHandling type from the raja_pindah model package rather than a nested
         * class.
         */
        @SerializedName("specialHandling")
        public SpecialHandling specialHandling;

        @SerializedName("packetServices")
        public PacketServices packetServices;

        @SerializedName("specialService")
        public SpecialService specialService;

        public class PacketServices {
            @SerializedName("self_storage")
            public SelfStorage selfStorage;
            public class SelfStorage {

                @SerializedName("category_name")
                public String categoryName;

                /**
                 * A primitive int, so an absent id reads as 0 and cannot be told apart from a real
                 * zero.
                 */
                @SerializedName("id")
                public int id;

                /**
                 * Holds indexing_price as a String here, while RecordStorageSystem maps the same
                 * key to a double; Gson reads a JSON number into either.
                 */
                @SerializedName("indexing_price")
                public String indexingPrice;

                @SerializedName("price")
                public double price;

                @SerializedName("unit")
                public String unit;

                /**
                 * Gson skips this initial empty list of an inner class, so an absent "location"
                 * key or an explicit JSON null leaves it null.
                 */
                @SerializedName("location")
                public List<Location> location = new ArrayList<>();

            }

            /**
             * Declared once here and shared by the location lists of self storage, record storage
             * system and warehouse.
             */
            public class Location {

                @SerializedName("id")
                public String id;

                @SerializedName("name")
                public String name;

            }



            @SerializedName("record_storage_system")
            public RecordStorageSystem recordStorageSystem;
            public class RecordStorageSystem {

                @SerializedName("category_name")
                public String categoryName;

                @SerializedName("id")
                public int id;

                @SerializedName("indexing_price")
                public double indexingPrice;

                @SerializedName("price")
                public double price;

                @SerializedName("emptybox_price")
                public double emptyboxPrice;

                @SerializedName("unit")
                public String unit;

                @SerializedName("location")
                public List<Location> location = new ArrayList<>();
            }
            @SerializedName("warehouse")
            public Warehouse warehouse;
            public class Warehouse {

                /**
                 * Each entry is one warehouse category with its own handling and packing prices
                 * besides the base price.
                 */
                @SerializedName("type")
                public List<Type> type = new ArrayList<>();
                public class Type {

                    @SerializedName("handling_in_out_price")
                    public double handlingInOutPrice;

                    /**
                     * The field name keeps the snake case of the key, but binding still goes
                     * through the annotation.
                     */
                    @SerializedName("packing_price")
                    public double packing_price;

                    @SerializedName("category_name")
                    public String categoryName;

                    @SerializedName("price")
                    public double price;

                    @SerializedName("unit")
                    public String unit;

                    @SerializedName("id")
                    public int id;

                }

                @SerializedName("location")
                public List<Location> location = new ArrayList<>();
            }
        }
        public class SpecialService {


            @SerializedName("vehicles")
            public List<Vehicle> vehicles = new ArrayList<>();
            public class Vehicle {

                @SerializedName("name")
                public String name;

                @SerializedName("id")
                public int id;

                @SerializedName("image")
                public String image;

                /**
                 * Unlike the other prices this is an int, so Gson rejects a fractional JSON value
                 * such as 12.5 here with a syntax exception.
                 */
                @SerializedName("price")
                public int price;

            }

            @SerializedName("man_power")
            public ManPower manPower;
            public class ManPower {

                /**
                 * A String, while Vehicle ids are ints; Gson's String adapter also accepts a JSON
                 * number here.
                 */
                @SerializedName("id")
                public String id;

                @SerializedName("price")
                public double price;

            }

        }



    }

}
