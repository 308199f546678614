/*
 * The whole cart: a list of ModelRaja entries that starts empty rather than null.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.util.ArrayList;
import java.util.List;

public class ModelAllCart {

    public List<ModelRaja> CARTRAJA = new ArrayList<>();

}
