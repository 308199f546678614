package com.lanvenor.rajapindah.views.raja_pindah.activity;

/**
 * Holds no members or behaviour.
 */
public class Order_Activity {
}
