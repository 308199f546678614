/*
 * Groups one RajaPindah, one RajaSimpan and one RajaPacking, each created eagerly so that no field
 * starts null.
 */
package com.lanvenor.rajapindah.model.main_page.user_activity_detail;

public class ItemOrders {
    public RajaPindah rajaPindah = new RajaPindah();

    public RajaSimpan rajaSimpan = new RajaSimpan();

    public RajaPacking rajaPacking = new RajaPacking();
}
