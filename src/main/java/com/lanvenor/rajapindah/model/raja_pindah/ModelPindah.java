/*
 * Mutable item row with a getter and setter for each field except category_id, which can be set
 * but not read back. Dimensions, cubic and price are doubles held exactly as given.
 */
package com.lanvenor.rajapindah.model.raja_pindah;

/**
 * One item row: size in cm, cubic volume, count and where it came from (source 0 catalogue, 1 custom).
 */
public class ModelPindah {

    /**
     * The id is text, while original_id is a separate int field.
     */
    private String id;
    private String name;
    private double width;
    private double length;
    private double height;
    /**
     * Independent of the dimensions: setting width, length or height does not change it, so
     * callers must set cubic themselves.
     */
    private double cubic;
    private double price;
    /**
     * Not bounded; 0 and negative values are accepted.
     */
    private int count;
    private String photo;
    private int original_id;
    /**
     * Any int is stored; nothing restricts it to 0 or 1.
     */
    private int source;
    /**
     * Written through setCategory_id but never read back through this class.
     */
    private int category_id;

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

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getCubic() {
        return cubic;
    }

    public void setCubic(double cubic) {
        this.cubic = cubic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(int original_id) {
        this.original_id = original_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }
}
