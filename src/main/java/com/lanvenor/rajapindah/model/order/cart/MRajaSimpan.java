/*
 * Cart entry for a storage order: quantity, duration, location, warehouse and storage types,
 * packing and indexing choices, pickup time, end date, one origin address, manpower, special
 * handling, and lists of items and trucks. Like the moving entry, it creates its address, map and
 * lists with each instance.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MRajaSimpan {

    //RAJA SIMPAN
    public int service;
    public int quantity;
    public int duration;
    public String storagelocation;
    public int warehousetype;
    public String packing;
    public String indexing;
    public int storagetype;
    public double subtotal;
    /**
     * pickup_time and saveuntil are plain strings, and no format is enforced here.
     */
    public String pickup_time;
    public double insurance;
    public String saveuntil;
    public OriginAdress originAdress = new OriginAdress();
    public int manpower;
    public double specialhandling_price;
    /**
     * Raw LinkedHashMap, so keys and values are untyped and iteration follows insertion order.
     */
    public LinkedHashMap specialhandling = new LinkedHashMap();
    public double totalvolume;

    public class OriginAdress {
        public String originaddress;
        public String origindetail;
        public double originlatitude;
        public double originlongitude;
    }

    //ITEMS
    public List<ItemsRPS> item = new ArrayList<>();

    //TRUCK
    public List<Truck> truck = new ArrayList<>();

}
