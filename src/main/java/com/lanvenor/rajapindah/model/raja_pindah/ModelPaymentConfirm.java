package com.lanvenor.rajapindah.model.raja_pindah;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a payment confirmation, with the amount still owed.
 */
public class ModelPaymentConfirm {

    @SerializedName("data")
    public Data data;
    @SerializedName("message")
    public String message;
    @SerializedName("status_code")
    public Integer statusCode;

    public class Data {

        @SerializedName("order_id")
        public String orderId;
        @SerializedName("payment_confirmation_id")
        public Integer paymentConfirmationId;
        @SerializedName("created_at")
        public String createdAt;
        /**
         * Amount arrives as a string, unlike paymentRemaining.
         */
        @SerializedName("total_transfer")
        public String totalTransfer;
        /**
         * The response lists transfer proof images here; null when it leaves them out, as Gson
         * skips the initial empty list of this inner class.
         */
        @SerializedName("image_transaction")
        public List<String> imageTransaction = new ArrayList<>();
        @SerializedName("payment_status")
        public String paymentStatus;
        /**
         * A missing value reads as 0 because the field is primitive.
         */
        @SerializedName("payment_remaining")
        public double paymentRemaining;

    }

}
