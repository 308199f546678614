/*
 * Vehicle row whose only changeable field is count, through setCount; the rest is fixed by one of
 * two constructors.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

/**
 * One vehicle with the chosen count, its price, minimum man power and availability.
 */
public class ModelServiceEconomy {

    private int id;
    private String name;
    private int count;
    private int price;
    private String image;
    private int manPower;
    private boolean available;

    /**
     * Leaves manPower at 0 and available at false, so a vehicle built this way reads as
     * unavailable.
     */
    public ModelServiceEconomy(int id, String name, int count, int price, String image) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.price = price;
        this.image = image;
    }

    public ModelServiceEconomy(int id, String name, int count, int price, String image, int manPower, boolean available) {
        // Delegates the five shared fields to the short constructor, then sets the two extra ones.
        this(id, name, count, price, image);
        this.manPower = manPower;
        this.available = available;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public int getManPower() {
        return manPower;
    }

    public boolean isAvailable() {
        return available;
    }
}
