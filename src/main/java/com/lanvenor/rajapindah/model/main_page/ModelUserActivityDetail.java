/*
 * Gson target for the detail of one activity. Data wraps one Orders record, and its Items splits
 * the lines into RajaPindah, RajaSimpan and RajaPacking lists. Money fields here are doubles,
 * unlike the text totals in ModelUserActivity, so the JSON must send numbers or numeric strings.
 */
package com.lanvenor.rajapindah.model.main_page;

import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPacking;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaPindah;
import com.lanvenor.rajapindah.model.main_page.user_activity_detail.RajaSimpan;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelUserActivityDetail {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        /**
         * This is null when the reply has no orders key, so check it before reading.
         */
        @SerializedName("orders")
        public Orders orders;

        public class Orders {

            @SerializedName("id_order")
            public String idOrder;
            @SerializedName("order_status")
            public String orderStatus;
            @SerializedName("comment")
            public String comment;
            @SerializedName("order_date")
            public String orderDate;
            @SerializedName("payment_status")
            public String paymentStatus;
            @SerializedName("payment")
            public String payment;
            @SerializedName("id_customer")
            public String idCustomer;
            /**
             * payment_confirmation is a String here, while ModelOrderDetail reads the same key as
             * a boolean.
             */
            @SerializedName("payment_confirmation")
            public String paymentConfirmation;
            @SerializedName("rating")
            public String rating;
            /**
             * These are primitive doubles, so a missing or null value leaves 0.0, and a zero total
             * cannot be told apart from an absent one.
             */
            @SerializedName("subtotal")
            public double subtotal;
            @SerializedName("ppn")
            public double ppn;
            @SerializedName("discount")
            public double discount;
            @SerializedName("grand_total")
            public double grandTotal;
            /**
             * This is null when items is absent; the Items list defaults apply only once the
             * object itself is in the JSON.
             */
            @SerializedName("items")
            public Items items;

            /**
             * Each list defaults to empty, so absent services iterate as nothing. A JSON null
             * still replaces the list with null. Static, so that Gson builds it through its
             * constructor and the defaults are set.
             */
            public static class Items {

                @SerializedName("raja_pindah")
                public List<RajaPindah> rajaPindah = new ArrayList<>();
                @SerializedName("raja_simpan")
                public List<RajaSimpan> rajaSimpan = new ArrayList<>();

                @SerializedName("raja_packing")
                public List<RajaPacking> rajaPacking = new ArrayList<>();

            }

        }
    }

}
