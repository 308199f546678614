/*
 * A truck choice for a cart entry: the truck's id and how many are wanted.
 */
package com.lanvenor.rajapindah.model.order.cart;

public class Truck {

    public int id;
    public int quantity;

}
