package com.lanvenor.rajapindah.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson register response. On failure the server can fill data.errors instead of the user fields.
 */
public class ModelRegister {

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
        @SerializedName("attemp_timestamp")
        public String attempTimestamp;
        @SerializedName("errors")
        public Errors errors;


        /**
         * Each list holds the messages for one input field. Gson skips the initial empty lists of
         * this inner class, so a list is null when that key is left out or the JSON sends null.
         */
        public class Errors {

            @SerializedName("email")
            public List<String> email = new ArrayList<String>();
            @SerializedName("password")
            public List<String> password = new ArrayList<String>();
            @SerializedName("fullname")
            public List<String> fullname = new ArrayList<String>();
            @SerializedName("phone")
            public List<String> phone = new ArrayList<String>();

        }

    }

}
