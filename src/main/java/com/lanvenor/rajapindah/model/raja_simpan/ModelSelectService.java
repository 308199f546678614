package com.lanvenor.rajapindah.model.raja_simpan;

/**
 * One storage service choice: its icon drawable and its name.
 */
public class ModelSelectService {

    /**
     * icon is an int resource id, unlike the image name strings in the other models.
     */
    private int icon;
    private String name;

    public ModelSelectService(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
