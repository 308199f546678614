/*
 * Read-only truck line; all four values are fixed in the constructor and exposed through getters.
 */
package com.lanvenor.rajapindah.model.raja_simpan;

/**
 * One chosen truck line of a storage order.
 */
public class ModelService {

    private int id;
    private String name;
    /**
     * Not checked for zero or negative values.
     */
    private int count;
    private String image;

    public ModelService(int id, String name, int count, String image) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.image = image;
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

    public String getImage() {
        return image;
    }
}
