/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

public class Order_Activity {
}
