/*
 * Top-level class with the same chandelier and grand piano counts as the inner class of the same
 * name in the cart's SpecialHandling.
 */
package com.lanvenor.rajapindah.model.order.cart.specialhandling;

public class NeedSpecialTreatment {
    public int chandelier;
    public int grandpiano;
}
