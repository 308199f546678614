/*
 * Setters only: values can be put in, but no getter reads them back.
 */
package com.lanvenor.rajapindah.model.raja_simpan;

/**
 * One stored item row with its count and date.
 */
public class ModelAddStorage {

    private int id;
    private String name;
    private int count;
    /**
     * Free text; no date format is checked.
     */
    private String date;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
