/*
 * Stand-in for plugin-x's UserWrapper, where a user plug-in's result goes to the native game.
 * Here the result is logged.
 */
package org.cocos2dx.plugin;

import android.util.Log;

public class UserWrapper {

    public static void onActionResult(InterfaceUser obj, int ret, String msg) {
        Log.i("UserWrapper", obj.getClass().getSimpleName() + " action " + ret + ": " + msg);
    }
}
