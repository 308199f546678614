/*
 * Holds the state of one order in progress as mutable static fields shared by the whole process.
 * The order may be for moving, storage or packing. Screens write the chosen locations, the
 * special-handling answers, the picked items and the computed prices into these fields, and later
 * screens read them back. clearData resets the per-order part before a new order starts. Nothing
 * is scoped to a screen, so a value stays until some code overwrites it or clearData resets it.
 */
package com.lanvenor.rajapindah.helper;

import android.net.Uri;

import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPacking;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPindah;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaSimpan;
import com.lanvenor.rajapindah.model.order.cart.Galllery;
import com.lanvenor.rajapindah.model.order.cart.ModelAllCart;
import com.lanvenor.rajapindah.model.raja_pindah.Location;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPrice;
import com.lanvenor.rajapindah.model.raja_pindah.ModelServiceEconomy;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class Global {

    //SERVICE
    public static final int SERVICE_RAJA_PINDAH = 1;
    public static final int SERVICE_RAJA_SIMPAN = 2;
    public static final int SERVICE_RAJA_PACKING = 3;
    public static final int SELF_STORAGE_LIFT_VAN = 5;

    //WAREHOUSE
    public static final int WAREHOUSE_REGULAR = 1;
    public static final int WAREHOUSE_RACKING = 2;

    //RAJASIMPAN
    public static int STORAGE_TYPE = 0;
    /**
     * These storage codes are not final, unlike the service and warehouse constants above, so any
     * code may reassign them at run time.
     */
    public static int CHECK_SERVICE_RSIM = 0;
    public static int SERVICE_RSIM_SS = 1;
    public static int SERVICE_RSIM_RSS = 2;
    public static int SERVICE_RSIM_WAREHOUSE = 3;
    public static int SERVICE_RSIM_WAREHOUSE_RACKING = 4;

    //INTENT EXTRA STRING
    public static final String INTENT_TOTAL_KUBIK = "total_kubik";
    public static final String INTENT_TOTAL_LIFT_VAN = "lift_van";

    //ITEM ORDER
    public static HashMap<String, RajaPindah> ITEM_ORDER_PINDAH = new HashMap<>();
    public static HashMap<String, RajaSimpan> ITEM_ORDER_SIMPAN = new HashMap<>();
    public static HashMap<String, RajaPacking> ITEM_ORDER_PACKING = new HashMap<>();

    //CHECK
    public static int CHECK_PACKAGE = 0;

    //DELIVERY TYPE
    public static int RAJAPINDAHVIP = 1;
    public static int RAJAPINDAHSUPEREXE = 2;
    public static int RAJAPINDAHEXE = 3;
    public static int RAJAPINDAHECONOMY = 4;

    //MAP MODELS
    public static List<ModelServiceEconomy> LIST_SERVICE_ECONOMY_RP = new ArrayList<>();

    public static String ORIGINCITY = "";
    /**
     * Stays null until a location is chosen, and clearData sets it back to null, so readers must
     * handle null.
     */
    public static LatLng ORIGINLATLANG = null;
    public static String ORIGINADDRESS = "";
    public static String DESTINATIONCITY = "";
    public static LatLng DESTINATIONLATLANG = null;
    public static String DESTINATIONADDRESS = "";
    public static Location PRICE_lOCATION_RAJAPINDAH = new Location();

    public static int PRICE2 = 0;
    public static int PRICE3 = 0;

    public static ModelPrice modelPrice = new ModelPrice();

    public static LatLng ORIGIN_LATLANG_RSIM = null;
    /**
     * Declared null, but clearData sets it to "", so a reader may see either null or an empty
     * string for "no address".
     */
    public static String ORIGIN_ADDRESS_RSIM = null;

    public static LatLng ORIGIN_LATLANG_RPACK = null;
    /**
     * Same as the storage address: null before the first clearData call, "" after it.
     */
    public static String ORIGIN_ADDRESS_RPACK = null;


    //RP-RS
    public static String PRICE_RAJAPINDAH = "";

    //RAJAPINDAH & RAJASIMPAN & RAJAPACKING
    public static ArrayList<Uri> IMAGE_URIS = new ArrayList<>();
    //RP
    public static String TRUCK_CAN_PASS = "";
    public static String PICKUP_CAN_PASS = "";

    //RP RS RT
    public static String HAVE_HEAVY_ITEM = "";
    public static String NEED_SPECIAL_TREATMENT = "";
    public static int GRAND_PIANO = 0;
    public static int CHANDELIER = 0;

    public static String NEED_UNLOAD = "";
    public static String ON_THE_FIRST_FLOOR = "";
    public static int FLOOR = 1;
    /**
     * These yes/no answers start as "NO", while the other answers above start as "", so "not
     * answered" looks different depending on the field.
     */
    public static String STAIRWAYS = "NO";
    public static String LIFT = "NO";
    public static String BALCONY = "NO";
    public static String HIGHT_VALUE_GOOD = "NO";

    public static List<Galllery> GALLERIES = new ArrayList<>();

    /**
     * A LinkedHashMap keeps insertion order, so iterating it lists the special items in the order
     * they were added. Each value is an int array.
     */
    public static LinkedHashMap<String, int[]> SPECIAL_HANDLING_ITEM = new LinkedHashMap<>();
    public static int SPECIAL_HANDLING_BASE_PRICE = 0;
    public static int SPECIAL_HANDLING_PICKUP_PRICE = 0;

    public static int MANPOWER = 0;
    public static List<ModelServiceEconomy> SERVICETRUCKRPIN = new ArrayList<>();

    //PRICE
    public static int PRICETRUCK = 0;
    public static int PRICEMANPOWER = 0;
    public static double SUBTOTAL = 0;
    public static double PRICE_SPECIAL_HANDLING = 0;
    public static double PRICE_SPECIAL_HANDLING_SIMPAN = 0;
    public static double PRETOTAL = 0;
    public static double PPN = 0;
    public static double TOTAL = 0;
    public static ModelAllCart ALLCART = new ModelAllCart();
    /**
     * Has no initializer, so it starts at 0.0 like the other double fields.
     */
    public static double PRICE_INSURANCE;

    //end RAJAPINDAH


    public static ArrayList<ModelServiceEconomy> LIST_SERVICE_ECONOMY_RSIM = new ArrayList<>();

    //RAJASIMPAN
    public static double TOTAL_CUBIC_SIMPAN = 0;
    public static String PRICE_RAJA_SIMPAN = "";
    public static int ID_RSS = 0;
    public static double PRICE_RSS = 0;
    public static int ID_WAREHOUSE_REGULAR = 0;
    public static double PRICE_WAREHOUSE_REGULAR = 0;
    public static int ID_WAREHOUSE_RACKING = 0;
    public static double PRICE_WAREHOUSE_RACKING = 0;
    public static int ID_SS = 0;
    public static double PRICE_SS = 0;
    public static double PRICE_INDEXING = 0;
    public static double PRICE_PACKING = 0;
    public static double PRICE_BOX = 0;
    public static double PRICE_MAN_POWER_SIMPAN = 0;
    public static double PRICE_HANDLING_INOUT = 0;

    public static List<ModelServiceEconomy> SERVICETRUCK = new ArrayList<>();

    //RAJASIMPAN
    public static int QUANTITY = 0;
    public static String SAVE_UNTIL = "";
    public static int DURATION = 0;
    public static int WAREHOUSE_TYPE = 0;
    public static String STORAGE_LOCATION = "";
    public static String INDEXING = "";
    public static double PRICE_MAN_POWER_SIMPAN_FINISH = 0;
    public static int MAN_POWER_SIMPAN_QUANTITY = 0;
    public static String PACKING = "";
    public static double PRICE_PACKING_WAREHOUSE = 0;
    public static double PRICE_SERVICE_SIMPAN = 0;

    //RAJA PACKING
    public static String SHIPPING_METHOD = "";
    public static int DELIVERY_COST = 0;



    /**
     * Puts the per-order state back to its declared defaults: empty strings, zero, null LatLngs,
     * cleared collections, FLOOR 1 and "NO" for the yes/no flags. STORAGE_TYPE,
     * CHECK_SERVICE_RSIM, PPN, PRETOTAL, TOTAL, ALLCART, modelPrice, SERVICETRUCK and the RSS, SS
     * and warehouse id and price fields are not touched here, so they keep their values into the
     * next order.
     */
    public static void clearData(){

        //RAJAPINDAH & RSIM
        IMAGE_URIS.clear();
        TRUCK_CAN_PASS = "";
        PICKUP_CAN_PASS = "";
        HAVE_HEAVY_ITEM = "";
        NEED_SPECIAL_TREATMENT = "";
        GRAND_PIANO = 0;
        CHANDELIER = 0;
        NEED_UNLOAD = "";
        ON_THE_FIRST_FLOOR = "";
        FLOOR = 1;
        STAIRWAYS = "NO";
        LIFT = "NO";
        BALCONY = "NO";
        HIGHT_VALUE_GOOD =  "NO";

        GALLERIES.clear();
        PRICE_SPECIAL_HANDLING = 0;
        PRICE_SPECIAL_HANDLING_SIMPAN = 0;
        SPECIAL_HANDLING_ITEM.clear();
        ITEM_ORDER_PINDAH.clear();
        ITEM_ORDER_SIMPAN.clear();
        ITEM_ORDER_PACKING.clear();
        CHECK_PACKAGE = 0;

        // Replaced with a new Location instead of being reset field by field. Code that kept the
        // old object still sees the old values.
        PRICE_lOCATION_RAJAPINDAH = new Location();
        PRICE2 = 0;
        PRICE3 = 0;

        // Set to "" here rather than back to its declared null.
        ORIGIN_ADDRESS_RSIM = "";
        PRICE_RAJAPINDAH = "";
        MANPOWER = 0;
        SERVICETRUCKRPIN.clear();
        PRICETRUCK = 0;
        PRICEMANPOWER = 0;
        SUBTOTAL = 0;

        QUANTITY = 0;
        SAVE_UNTIL = "";
        DURATION = 0;
        WAREHOUSE_TYPE = 0;
        STORAGE_LOCATION = "";
        INDEXING = "";
        PRICE_MAN_POWER_SIMPAN_FINISH = 0;
        MAN_POWER_SIMPAN_QUANTITY = 0;
        PACKING = "";
        PRICE_PACKING_WAREHOUSE = 0;
        PRICE_SERVICE_SIMPAN = 0;
        SHIPPING_METHOD = "";
        DELIVERY_COST = 0;
        PRICE_INSURANCE = 0;
        PRICE_SPECIAL_HANDLING = 0;
        LIST_SERVICE_ECONOMY_RP.clear();
        LIST_SERVICE_ECONOMY_RSIM.clear();
        ORIGINCITY = "";
        ORIGINLATLANG = null;
        ORIGINADDRESS = "";
        DESTINATIONCITY = "";
        DESTINATIONLATLANG = null;
        DESTINATIONADDRESS = "";
        ORIGIN_LATLANG_RSIM = null;
        ORIGIN_ADDRESS_RSIM = "";
        TOTAL_CUBIC_SIMPAN = 0;

        ORIGIN_LATLANG_RPACK = null;
        ORIGIN_ADDRESS_RPACK = "";
    }
}
