package com.lanvenor.rajapindah.model.order;

/**
 * One catalogue item of a category with its amount and total volume.
 */
public class ModelItemApi {

    private int id_item;
    private String item_name;
    private int amount;
    /**
     * Unlike ModelItemLocal, amount and total_cubic are numbers here. There are no getters.
     */
    private double total_cubic;

    public void setId_item(int id_item) {
        this.id_item = id_item;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTotal_cubic(double total_cubic) {
        this.total_cubic = total_cubic;
    }
}
