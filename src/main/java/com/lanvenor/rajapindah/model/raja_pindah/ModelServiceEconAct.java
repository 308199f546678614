/*
 * Read-only vehicle line fixed at construction; id is stored but has no getter.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

/**
 * One chosen vehicle line as shown on the estimate and order detail screens.
 */
public class ModelServiceEconAct {

    private int id;
    private String name;
    private int count;
    /**
     * An int, so fractional amounts cannot be held. It is a single value per line and is not
     * multiplied by count here.
     */
    private int price;
    private String image;

    public ModelServiceEconAct(int id, String name, int count, int price, String image) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.price = price;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
