/*
 * Has setters only, no getters: values go in through the setters, and only code that reaches the
 * private fields directly, such as reflection, can read them.
 */
package com.lanvenor.rajapindah.model.order;

/**
 * One custom item of a category, with every value kept as text.
 */
public class ModelItemLocal {

    private String item_name;
    private String item_length;
    private String item_width;
    private String item_height;
    /**
     * Stored as given; nothing here derives it from length, width and height.
     */
    private String item_cubic;
    private String item_image;
    private String amount;
    /**
     * Not computed from amount and item_cubic either; callers must keep the values consistent.
     */
    private String total_cubic;

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setItem_length(String item_length) {
        this.item_length = item_length;
    }

    public void setItem_width(String item_width) {
        this.item_width = item_width;
    }

    public void setItem_height(String item_height) {
        this.item_height = item_height;
    }

    public void setItem_cubic(String item_cubic) {
        this.item_cubic = item_cubic;
    }

    public void setItem_image(String item_image) {
        this.item_image = item_image;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTotal_cubic(String total_cubic) {
        this.total_cubic = total_cubic;
    }
}
