/*
 * Mutable cart row with a getter and setter for each field except image, which can be set but not
 * read back.
 */
package com.lanvenor.rajapindah.model.raja_packing;

/**
 * One packing material row in the local cart.
 */
public class ModelCart {

    private int id;
    private String name;
    private int count;
    /**
     * price is held as text, unlike count, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String image;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
