/*
 * A plain id and quantity pair; MRajaPacking keeps its chosen items as a list of these.
 */
package com.lanvenor.rajapindah.model.order.cart;

public class ItemRPack {

    public int id;
    public int quantity;

}
