/*
 * Cart entry for a packing order: receiver, service, shipping method and subtotal, one shipping
 * address, and the chosen items as id and quantity pairs.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.util.ArrayList;
import java.util.List;

public class MRajaPacking {
    //RAJA PACKING
    public String receivername;
    public int service;
    public String shippingmethod;
    public double subtotal;
    /**
     * Created with the instance, so callers can set address fields without a null check.
     */
    public Shippingaddress shippingaddress = new Shippingaddress();

    public class Shippingaddress {
        public String address;
        public String detail;
        public double latitude;
        public double longitude;
    }

    //ITEMS
    public List<ItemRPack> item = new ArrayList<>();

}
