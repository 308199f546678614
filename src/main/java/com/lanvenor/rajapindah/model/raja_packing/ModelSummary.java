/*
 * Mutable summary row, built either empty and filled through setters or all at once through the
 * seven-argument constructor. Every field has both a getter and a setter.
 */
package com.lanvenor.rajapindah.model.raja_packing;

/**
 * One summary row: type 1 is an item, 2 the total, 3 the delivery.
 */
public class ModelSummary {

    private int id;
    private String name;
    /**
     * price is text while count and stock are ints, so a line total needs the caller to parse
     * price.
     */
    private String price;
    private int count;
    private String image;
    /**
     * Carried alongside count; nothing here limits count to stock.
     */
    private int stock;
    /**
     * Any int is accepted; values outside 1 to 3 are not rejected.
     */
    private int type;

    /**
     * Leaves the numbers at 0 and the strings null until they are set.
     */
    public ModelSummary() {
    }

    public ModelSummary(int id, String name, String price, int count, String image, int stock, int type) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.count = count;
        this.image = image;
        this.stock = stock;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
