/*
 * Holds a customer id and an order id; with @Expose, both still map under Gson's expose-only mode.
 */
package com.lanvenor.rajapindah.model.main_page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelNotif {

    @SerializedName("id_customer")
    @Expose
    public int idCustomer;
    @SerializedName("id_order")
    @Expose
    public int idOrder;

}
