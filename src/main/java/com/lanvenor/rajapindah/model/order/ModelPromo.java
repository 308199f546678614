/*
 * Holds a promo or voucher response as read by Gson: a status code and message at the top, and a
 * nested data object with the voucher's formula type, formula value, code name and code.
 */
package com.lanvenor.rajapindah.model.order;

import com.google.gson.annotations.SerializedName;

public class ModelPromo {

    /**
     * Gson skips static fields, so these two strings are never read from or written to the JSON.
     */
    public static String PERCENT="percent";
    public static String NOMINAL="nominal";
    @SerializedName("data")
    public ModelPromo.Data data;
    @SerializedName("message")
    public String message;
    /**
     * Boxed, so it stays null when the response has no status_code.
     */
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("message")
        public String message;
        @SerializedName("formula_type")
        public String formulaType;
        /**
         * Boxed, so it is null when the response omits formula, and unboxing it would then throw.
         */
        @SerializedName("formula")
        public Integer formula;
        @SerializedName("code_name")
        public String codeName;
        @SerializedName("voucher_code")
        public String voucherCode;

    }
}
