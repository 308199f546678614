/*
 * Special handling answers for an order: a quantity for each listed bulky item, yes/no style
 * answers kept as strings, details on special treatment and floor access, and a list of Galllery
 * entries. The nested objects and the list are created with each instance.
 */
package com.lanvenor.rajapindah.model.order.cart;

import java.util.ArrayList;
import java.util.List;

public class SpecialHandling {
    public int acqty;
    public int motorqty;
    public int waterheaterqty;
    public int wastafelqty;
    public int kulkaslargeqty;
    public int mejamakanlargeqty;
    public int lemarinpakaianlargeqty;
    public int lemaripakaianmediumqty;
    public int lemaripajanganqty;
    public int kitchensetqty;
    public int gazeboqty;
    public int framelukisanlargeqty;
    public int lampugantungqty;
    public int ayunanqty;
    public int kipasgantungqty;
    public int pianosmallqty;
    public int pianolargeqty;
    public int pianomediumqty;
    public int credenzalargeqty;
    public int grandfatherclockqty;
    /**
     * These answers are Strings, so their allowed values are not checked here.
     */
    public String highvaluegood;
    public String haveheavyitem;
    public String needspecialtreatment;
    public String truckcanpass;
    public String pickupcanpass;
    public String onthefirstfloor;
    public String needunload;
    /**
     * These types are the inner classes declared below, not the like-named classes in the
     * specialhandling package, and an instance of one can't be assigned to the other.
     */
    public NeedSpecialTreatment needspecialtreatmentdetail = new NeedSpecialTreatment();
    public OntheFirstFloorDetail onthefirstfloordetail = new OntheFirstFloorDetail();
    public List<Galllery> galleries = new ArrayList<>();

    public class NeedSpecialTreatment {
        public int chandelier;
        public int grandpiano;
    }

    /**
     * Non-static inner class, so each instance is tied to the SpecialHandling that created it.
     */
    public class OntheFirstFloorDetail {
        public int floor;
        public String balcony;
        public String stairways;
        public String lift;
    }
}
