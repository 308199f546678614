/*
 * Special handling prices from the price response: a list of named items with prices, a base price
 * and a pickup value, plus constant names for the handled items. The constants line up one to one
 * with the quantity fields of the cart's SpecialHandling, and grand piano and chandelier match its
 * NeedSpecialTreatment fields.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson skips the static constants below, so they never come from the JSON; they are lowercase with
 * spaces, and equals() against them matches only that exact text.
 */
public class SpecialHandling {

    //LIST ITEM SPECIAL HANDLING
    public final static String AC = "ac";
    public final static String MOTOR = "motor";
    public final static String WATER_HEATER = "water heater";
    public final static String WASTAFEL = "wastafel";
    public final static String KULKAS_LARGE = "kulkas large";
    public final static String MEJA_MAKAN_LARGE = "meja makan large";
    public final static String LEMARI_PAKAIAN_LARGE = "lemari pakaian large";
    public final static String LEMARI_PAKAIAN_MEDIUM = "lemari pakaian medium";
    public final static String LEMARI_PAJANGAN = "lemari pajangan";
    public final static String KITCHEN_SET = "kitchen set";
    public final static String GAZEBO = "gazebo";
    public final static String FRAME_LUKISAN_LARGE = "frame lukisan large";
    public final static String LAMPU_GANTUNG = "lampu gantung";
    public final static String AYUNAN = "ayunan";
    public final static String KIPAS_GANTUNG = "kipas gantung";
    public final static String PIANO_SMALL = "piano small";
    public final static String PIANO_LARGE = "piano large";
    public final static String PIANO_MEDIUM = "piano medium";
    public final static String CREDENZA_LARGE = "credenza large";
    public final static String GRANDFATHER_CLOCK = "grandfather clock";
    public final static String GRAND_PIANO = "grand piano";
    public final static String CHANDELIER = "chandelier";

    /**
     * SpecialHandling is top-level with a no-arg constructor, so this list stays empty when items
     * is absent.
     */
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    @SerializedName("base_price")
    public int basePrice;
    @SerializedName("pickup")
    public int pickup;

    /**
     * A static nested class, so Gson creates it normally and needs no outer instance.
     */
    public static class Item {

        @SerializedName("name")
        public String name;
        /**
         * Held as a String, so a numeric price arrives as its text and must be parsed before any
         * arithmetic.
         */
        @SerializedName("price")
        public String price;

    }

}
