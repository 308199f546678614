package com.lanvenor.rajapindah.model.main_page;

/**
 * One service row of an order: order id, service name, icon drawable name and total.
 */
public class ModelCartAll {

    private String id;
    private String name;
    private String image;
    private double total;

    /**
     * All four values are set only here, so with no setters a row never changes after it is
     * created.
     */
    public ModelCartAll(String id, String name, String image, double total) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.total = total;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getTotal() {
        return total;
    }
}
