package com.talralio.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Util method for helping figure out the calling context for the sdk
 */
public final class ContextUtils {
    /**
     * IsInternalContext
     * Identifies whether or not the class invoking the SDK
     * is an internal class in the talralio sdk or not
     * @return True if the context was invoked from an internal class
     */
    public static boolean IsInternalContext(Context context) {
        // Stays false when the context is null, so a null context is treated as external.
        boolean value = false;

        if (context != null) {
            Log.d("mytag", context.getClass().getName());
            // A substring match on the full class name, so any class whose name contains the
            // package text counts as internal.
            value = context.getClass().getName().contains("com.talralio.sdk");
        }

        return value;
    }
}
