/*
 * Reports connectivity by asking the system ConnectivityManager for the active network. Callers
 * share one lazily created instance, and each isConnect call reads the state afresh instead of
 * caching it.
 */
package com.lanvenor.rajapindah.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active network connection.
 */
public class ConnectionDetector {

    private static ConnectionDetector instance;

    public static ConnectionDetector getInstance() {
        if (instance == null) {
            instance = new ConnectionDetector();
        }
        return instance;
    }

    public boolean isConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so false is returned before
        // isConnected is tried.
        return info != null && info.isConnected();
    }
}
