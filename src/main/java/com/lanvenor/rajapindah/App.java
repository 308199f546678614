/*
 * Application subclass that runs once per process start and sets up shared state before any
 * activity runs. It stores the application context in a static field and creates the two Storage
 * caches only if they are still null. It then sets up DeployGate, Paper storage and OneSignal
 * push, and passes opened notifications to BaseActivity's handler.
 */
package com.lanvenor.rajapindah;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.talralio.sdk.TalraLio;
import com.deploygate.sdk.DeployGate;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.fewlaps.quitnowcache.QNCacheBuilder;
import com.onesignal.OneSignal;

import io.paperdb.Paper;

public class App extends MultiDexApplication {

  public static boolean IS_OPENED = false;
  /**
   * Holds the Application itself, assigned in onCreate, so it stays null until onCreate has run.
   */
  public static Context appContext;

  @Override public void onCreate() {
    super.onCreate();
    TalraLio.setup(this);
    appContext = this;
    if (Storage.newcache == null) {
      // Keepalive of 60*60*1000 = 3,600,000 ms (one hour); the cache below uses 15*60*1000 =
      // 900,000 ms (fifteen minutes).
      Storage.newcache =
          new QNCacheBuilder().setDefaultKeepaliveInMillis(60 * 60 * 1000L).createQNCache();
    }
    if (Storage.cache == null) {
      Storage.cache =
          new QNCacheBuilder().setDefaultKeepaliveInMillis(15 * 60 * 1000L).createQNCache();
    }

    DeployGate.install(this);
    Paper.init(this);
    OneSignal.startInit(this)
        .setNotificationOpenedHandler(new BaseActivity.NotificationsOpenedHandler())
        .init();
    OneSignal.enableVibrate(true);
    OneSignal.enableNotificationsWhenActive(true);
    OneSignal.enableInAppAlertNotification(false);
    OneSignal.setSubscription(true);
		OneSignal.enableSound(true);
  }
}
