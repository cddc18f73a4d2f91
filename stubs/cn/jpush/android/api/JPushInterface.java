/*
 * Stand-in for the JPush push client (not served by any registry here; the push service itself
 * is not rebuilt). init gives this install a registration id, kept in its preferences.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPush";
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = preferences(context);
        if (!prefs.contains("registration_id")) {
            prefs.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static void onResume(Context context) {
        if (debugMode) Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        if (debugMode) Log.d(TAG, "onPause");
    }

    public static String getRegistrationID(Context context) {
        return preferences(context).getString("registration_id", "");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
