/*
 * One item entry in the item lists of MRajaPindah and MRajaSimpan, with category, name, image,
 * quantity, three dimensions and a source value.
 */
package com.lanvenor.rajapindah.model.order.cart;

public class ItemsRPS {
    public int categoryid;
    public String image;
    public String name;
    public int id;
    public int quantity;
    public double height;
    public double length;
    public double width;
    public int source;
}
