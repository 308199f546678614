/*
 * Cart entry for a move: service, subtotal and insurance, timing, an origin and a destination
 * address, volume, manpower, special handling, and lists of items and trucks. Every nested object
 * and collection is created with the instance, so a fresh entry has empty lists and blank
 * addresses rather than nulls.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MRajaPindah {

    //RAJA PINDAH
    public int service;
    public double subtotal;
    public double insurance;
    public String timemove;
    /**
     * Held as a String, not a boolean, so its accepted values are set by whatever code fills it.
     */
    public String isexpressservice;
    public int packageservice;
    public OriginAdress originAdress = new OriginAdress();
    public DestinationAddress destinationAddress = new DestinationAddress();
    public double totalvolume;
    public int manpower;
    /**
     * Raw, insertion-ordered map that accepts any key and value types and iterates in insertion
     * order; nothing in this class keeps specialhandling_price in step with it.
     */
    public LinkedHashMap specialhandling = new LinkedHashMap();
    public double specialhandling_price;

    public class OriginAdress {
        public String originaddress;
        public String origindetail;
        public double originlatitude;
        public double originlongitude;
    }

    public class DestinationAddress {
        public String destinationaddress;
        public String destinationdetail;
        public double destinationlatitude;
        public double destinationlongitude;
    }

    //ITEMS
    public List<ItemsRPS> item = new ArrayList<>();

    //TRUCK
    public List<Truck> truck = new ArrayList<>();

}
