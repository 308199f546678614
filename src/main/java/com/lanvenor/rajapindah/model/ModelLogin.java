/*
 * Gson target for a login reply: a status code and message, plus a Data record with the user's id,
 * contact details and session token.
 */
package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

public class ModelLogin {

    @SerializedName("status_code")
    public Integer statusCode;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public Data data;


    public class Data {

        @SerializedName("user_id")
        public String userId;
        @SerializedName("email")
        public String email;
        @SerializedName("fullname")
        public String fullname;
        @SerializedName("phone")
        public String phone;
        @SerializedName("token")
        public String token;
        /**
         * Gson maps this only from the exact key attemp_timestamp, because the annotation name,
         * not the field name, sets the mapping.
         */
        @SerializedName("attemp_timestamp")
        public String attempTimestamp;

    }

}
