/*
 * Runs every HTTP request of the API classes on one AsyncHttpClient per instance. Each helper
 * first applies a 20-second timeout, then attaches a handler from getHandler. The handler turns
 * the outcome into a single callback with a success flag and the body text. Connectivity is
 * checked when a request starts: if there is no network, a red snackbar is shown and the caller
 * gets "nointernet". Headers added to the client persist between calls, so put() and postJson()
 * affect each other's Content-Type.
 */
package com.lanvenor.rajapindah.helper.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.ConnectionDetector;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;

public class BaseApiController extends BaseActivity {
    /**
     * 20 * 1000 = 20000 milliseconds. It is set on the client again before each request.
     */
    private int TIME_OUT = 20 * 1000;
    /**
     * Shared by every request made through this instance, including any default headers added to
     * it.
     */
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Assigned only by loading().
     */
    SweetAlertDialog pd;

    /**
     * Fetches a binary file and saves it to the public DCIM directory. Responses whose content
     * type is not in allowedTypes are reported through onFailure, not onSuccess. Only a toast
     * reports the result; no callback is involved.
     */
    public void download(final Context context, String url) {
        String[] allowedTypes = new String[]{"application/octet-stream", "image/jpeg", "image/png", "image/gif"};
        client.get(url, new BinaryHttpResponseHandler(allowedTypes) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    File path =
                            Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DCIM
                            );

                    // The file name is fixed, so each successful download overwrites the previous
                    // test.png.
                    File f = new File(path + "/test.png");
                    OutputStream out = new FileOutputStream(f);
                    out.write(bytes);
                    out.close();
                    Toast.makeText(context, "success", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("error", e.toString());
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                Log.e("error", throwable.toString());
                Toast.makeText(context, throwable.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends a GET with no parameters. Any query must already be part of url.
     */
    protected void get(Context context, String url, OnJSONResponseCallback callback) {
        client.setTimeout(TIME_OUT);
        client.get(url, getHandler(context, callback));
    }

    protected void post(Context context, String url, RequestParams params, OnJSONResponseCallback callback) {
        client.setTimeout(TIME_OUT);
        client.post(context, url, params, getHandler(context, callback));
    }

    protected void put(Context context, String url, RequestParams params, OnJSONResponseCallback callback) {
        client.setTimeout(TIME_OUT);
        // addHeader is set on the shared client, so after the first put() this header is also sent
        // with later requests from the same client, except the JSON posts, which remove it.
        client.addHeader("Content-Type", "application/x-www-form-urlencoded");
        client.put(context, url, params, getHandler(context, callback));
    }

    protected void postJson(Context context, String url, StringEntity params, OnJSONResponseCallback callback) {
        client.setTimeout(TIME_OUT);
        // The body is sent as-is under the application/json content type; no form encoding is
        // applied. The form Content-Type that put() leaves on the shared client would replace it.
        client.removeHeader("Content-Type");
        client.post(context, url, params, "application/json", getHandler(context, callback));
    }

    /**
     * The flag b is true only from onSuccess. It is false for an HTTP or network failure and for
     * the "nointernet" notice. content is the decoded body, "" when there is none, or
     * "nointernet".
     */
    public interface OnJSONResponseCallback {
        void onJSONResponse(Context context, boolean b, String content);
    }

    /**
     * A new handler is built for each request, so its offline flag belongs to that one call.
     */
    protected AsyncHttpResponseHandler getHandler(final Context context, final OnJSONResponseCallback callback) {
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

            // Set once "nointernet" has been delivered, so the failure that follows is not.
            boolean offline = false;

            @Override
            public void onStart() {
                // This check does not cancel the request; the failure that follows the
                // "nointernet" callback for the same call is not delivered again.
                if (!isConnected(context)) {
                    offline = true;
                    String content = "nointernet";
                    callback.onJSONResponse(context, false, content);
                }

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The status is logged only. The callback gets the body text, not the code.
                Log.d("result", statusCode + "");
                String content = getStringResponBody(responseBody);
                callback.onJSONResponse(context, true, content);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {
                // A failed call may carry no body, for example on a timeout. It is then passed on
                // as "".
                String content = getStringResponBody(responseBody);
                if (!offline) {
                    callback.onJSONResponse(context, false, content);
                }
                Log.d("result", error.getMessage() + " statuse code=" + statusCode);
            }
        };
        return handler;
    }

    /**
     * Decodes the bytes as UTF-8 and returns "" whenever decoding fails, so callers never receive
     * null.
     */
    private String getStringResponBody(byte[] response) {
        String responStr = "";
        // the response value might be null or invalid
        try {
            responStr = new String(response, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return responStr;
    }

    /**
     * Besides answering the check, it shows the no_internet message in a red snackbar on the given
     * context each time the network is missing.
     */
    private boolean isConnected(Context context) {
        if (ConnectionDetector.getInstance().isConnect(context)) {
            return true;
        } else {
            SnackbarManager
                    .show(Snackbar
                            .with(context)
                            .color(Color.RED)
                            .text(context.getString(R.string.no_internet)));
            return false;
        }
    }

    /**
     * Shows a progress dialog that can be dismissed with back or a touch outside, and keeps it in
     * pd.
     */
    private void loading(Context context){
                     pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                    pd.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                      pd.setTitleText("Please wait...");
                pd.setCancelable(true);
                pd.setCanceledOnTouchOutside(true);
                pd.show();
    }



}
