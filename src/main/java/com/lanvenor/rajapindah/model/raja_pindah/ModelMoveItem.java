/*
 * Mutable category row with getters and setters for all three fields.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

/**
 * One item category with the total volume of its moved items.
 */
public class ModelMoveItem {

    private String id;
    private String name;
    /**
     * Stays 0.0 until setTotal is called; nothing here sums the items into it.
     */
    private double total;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
