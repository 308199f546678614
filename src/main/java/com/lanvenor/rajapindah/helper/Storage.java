/*
 * Keeps the signed-in user's id, name and token in the default SharedPreferences and mirrors them
 * in static fields, which the app reads directly. setData writes the current static values to
 * preferences, so the fields must be set before it runs. loadData and the getters copy the stored
 * values back into the statics. The same preference file also takes arbitrary string keys through
 * setVariable and getVariable, and remove wipes all of them. The two caches exist only after a
 * Storage object has been constructed.
 */
package com.lanvenor.rajapindah.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fewlaps.quitnowcache.QNCache;
import com.fewlaps.quitnowcache.QNCacheBuilder;

import java.util.concurrent.TimeUnit;

public class Storage {

    public static String token;
    public static String name;
    public static String id_user;
    public static int checkExpress ;
    public static int fromHome ;
    public static int payment = 1;
    public static boolean isfinish = false;
    public static String photoSH = "";
    public static double price = 250000;
    public static int mapcheck = 0;
    public static int mapcheck_rsim = 0;
    public static int mapcheck_rpack = 0;
    public static QNCache newcache;
    public static QNCache cache;

    /**
     * Each construction replaces both static caches, dropping whatever earlier caches held.
     * Entries expire after one hour in newcache and after fifteen minutes in cache.
     */
    public Storage() {

        newcache = new QNCacheBuilder()
                .setDefaultKeepaliveInMillis(TimeUnit.HOURS.toMillis(1))
                .createQNCache();


        cache = new QNCacheBuilder()
                .setDefaultKeepaliveInMillis(TimeUnit.MINUTES.toMillis(15))
                .createQNCache();
    }

    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setVariable(Context ctx, String parameter, String value) {
        // commit writes synchronously on the calling thread before returning.
        getSharedPreferences(ctx).edit().putString(parameter, value).commit();
    }

    public static String getVariable(Context ctx, String parameter) {
        // A missing key comes back as "", not null.
        return getSharedPreferences(ctx).getString(parameter, "");
    }

    public static void removeVariable(Context ctx, String vr) {
        getSharedPreferences(ctx).edit().remove(vr).commit();
    }

    /**
     * These three keys, user_id, name and token, are the ones read back by loadData and the
     * getters.
     */
    public static void setData(Context ctx) {
        getSharedPreferences(ctx).edit()
                .putString("user_id", id_user)
                .putString("name", name)
                .putString("token", token)
                .commit();

    }

    public static String getId_user(Context ctx) {
        // Each getter also overwrites its static field with the stored value, "" when absent.
        id_user = getSharedPreferences(ctx).getString("user_id", "");

        return id_user;

    }

    public static String getName(Context ctx) {
        name = getSharedPreferences(ctx).getString("name", "");

        return name;

    }


    public static String getToken(Context ctx) {
        token = getSharedPreferences(ctx).getString("token", "");

        return token;
    }

    /**
     * Returns true only when a non-empty token is stored. For example, after remove the token
     * reads "" with length 0, so the result is false.
     */
    public static boolean loadData(Context ctx) {
        id_user = getSharedPreferences(ctx).getString("user_id", "");
        name = getSharedPreferences(ctx).getString("name", "");
        token = getSharedPreferences(ctx).getString("token", "");

        return token.length() >= 1;
    }


    public static void remove(Context ctx) {
        // Clears every key in the default preferences, not just the three user keys, so values
        // saved with setVariable are lost too.
        getSharedPreferences(ctx).edit().clear().commit();
    }


}
