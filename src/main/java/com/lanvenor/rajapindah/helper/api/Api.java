/*
 * Wraps the app's REST endpoints as one method per call. Each method builds its URL by appending a
 * resource path to BaseUrl and, for form calls, fills a fresh RequestParams. It then hands the
 * request to the inherited get, post, put or postJson of BaseApiController. The reply reaches the
 * caller as text through OnJSONResponseCallback. Subclasses in other packages reuse BaseUrl and
 * these helpers for their own endpoints.
 */
package com.lanvenor.rajapindah.helper.api;

import android.content.Context;

import com.lanvenor.rajapindah.helper.Storage;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.entity.StringEntity;

public class Api extends BaseApiController {

    /**
     * An absolute address that does not depend on BaseUrl, so changing the system property does
     * not move it.
     */
    public static final String FORGOT_URL = "https://app.movers.example/password/email";

    /**
     * Read once per instance from the system property "rajapindah.api", with the literal as the
     * fallback. Paths are appended with no separator, so the value must end in "/". For example,
     * the default plus "categories" gives .../api/v1/categories.
     */
    public String BaseUrl = System.getProperty("rajapindah.api", "https://app.movers.example/api/v1/");
    public static final String webViewUrl = "https://app.movers.example/doku/";

    /**
     * Each call that sends parameters starts it afresh, so no key of an earlier call on this
     * instance is sent again.
     */
    RequestParams params = new RequestParams();
    /**
     * Read by postUpload and getData, which take no Context parameter of their own.
     */
    Context context;

    public void postRegister(Context context, String email,
                             String password,
                             String password_confirmation,
                             String fullname,
                             String address,
                             String phone,
                             OnJSONResponseCallback callback) {
        String url = BaseUrl + "customers/register";
        params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("password_confirmation", password_confirmation);
        params.put("fullname", fullname);
        params.put("address", address);
        params.put("phone", phone);

        post(context, url, params, callback);
    }

    public void postLogin(Context context, String username, String password, OnJSONResponseCallback callback) {
        String url = BaseUrl + "customers/auth";
        params = new RequestParams();
        // The login value is sent under the key "email", the same key that postRegister uses.
        params.put("email", username);
        params.put("password", password);

        post(context, url, params, callback);
    }

    public void postpaymentConfirm(Context context,String order_id, String total_transfer, String datetime_transfer, String account_name, String pathImage, String bank_origin, String bank_origin_acc_number, OnJSONResponseCallback callback) {
        String url = BaseUrl + "orders/payments";
        params = new RequestParams();
        params.put("id_order", order_id);
        params.put("bank_name", bank_origin);
        params.put("total_transfer", total_transfer);
        params.put("datetime_transfer", datetime_transfer);
        params.put("bank_account_holder", account_name);
        params.put("bank_account_number", bank_origin_acc_number);
        // If the file at pathImage does not exist, the exception is only printed. The request is
        // still posted without the image_transaction part.
        try {
            params.put("image_transaction", new File(pathImage));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        post(context, url, params, callback);
    }

    public void putComment(Context context,String user_id, String order_id, String comment, OnJSONResponseCallback callback) {
        String url = BaseUrl + "orders/reviews";
        params = new RequestParams();
        params.put("id_order", order_id);
        params.put("id_customer", user_id);
        params.put("comment", comment);
        // Goes through put(), which sets a form Content-Type header on the shared client.
        put(context, url, params, callback);
    }

    public void getAllCategory(Context context, OnJSONResponseCallback callback) {
        String url = BaseUrl + "categories";
        get(context, url, callback);
    }

    public void getAllOrder(Context context, String status, OnJSONResponseCallback callback) {
        // The user id is read from Storage on every call, so it follows the currently stored
        // login. The status value goes into the query string exactly as given.
        String url = BaseUrl + "customers/" + Storage.getVariable(context, "user_id") + "/orders?status=" + status;
        get(context, url, callback);
    }

    public void getOrderDetail(Context context, int orderID, OnJSONResponseCallback callback) {
        // The int id is turned into text by concatenation. For example, orderID 42 gives BaseUrl +
        // "orders/42".
        String url = BaseUrl + "orders/" + orderID;
        get(context, url, callback);
    }

    public void getAllItem(Context context, String idCategory, OnJSONResponseCallback callback) {
        // idCategory is placed in the path as given, between "categories/" and "/prices".
        String url = BaseUrl + "categories/" + idCategory + "/prices";
        get(context, url, callback);
    }



    public void postUpload(OnJSONResponseCallback callback) {
        // Posts a multipart "image" part to the latpost.php path under BaseUrl.
        String url = BaseUrl + "latpost.php";
        params = new RequestParams();
        String imagePath = "path of file";
        File myFile = new File(imagePath);
        try {
            params.put("image", myFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        post(context, url, params, callback);

    }

    public void getData(String user, String password, OnJSONResponseCallback callback) {
        // Sends both values as plain form fields to the same latpost.php path as postUpload.
        String url = BaseUrl + "latpost.php";
        params = new RequestParams();
        params.put("username", user);
        params.put("password", password);

        post(context, url, params, callback);
    }


    /**
     * The entity is sent unchanged as an application/json body. OrderCart overrides this method to
     * send to "cart" instead.
     */
    public void postOrder(Context context, StringEntity str, OnJSONResponseCallback callback) {
        String url = BaseUrl + "orders";
        postJson(context, url, str, callback);
    }

}
