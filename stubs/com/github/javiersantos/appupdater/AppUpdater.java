// Stand-in for the AppUpdater library (not served by any registry here): the store check finds no
// newer version, so start() shows nothing.
package com.github.javiersantos.appupdater;

import android.content.Context;

public class AppUpdater {

    private final Context context;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void start() {
    }
}
