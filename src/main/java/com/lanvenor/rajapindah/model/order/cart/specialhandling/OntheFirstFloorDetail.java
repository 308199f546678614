/*
 * Top-level class with the same four floor fields as SpecialHandling's inner class, though the two
 * types are not interchangeable.
 */
package com.lanvenor.rajapindah.model.order.cart.specialhandling;

public class OntheFirstFloorDetail {
    public int floor;
    public String balcony;
    public String stairways;
    public String lift;
}
