/*
 * Immutable row, set once in the constructor and read through getters; id is stored but has no
 * getter.
 */
package com.lanvenor.rajapindah.model.main_page;

/**
 * One packing order detail row: type 1 is an item, 2 the total.
 */
public class ModelOrderDetail_rpack {

    private int id;
    private String image;
    private String name;
    /**
     * price and count are stored separately; no line total is computed here.
     */
    private double price;
    private int count;
    /**
     * Accepts any int; nothing here checks that it is 1 or 2.
     */
    private int type;

    public ModelOrderDetail_rpack(int id, String image, String name, double price, int count, int type) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.price = price;
        this.count = count;
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }
}
