/*
 * Stand-in for plugin-x's PluginWrapper, the plug-ins' link to the activity and the GL view.
 * No plug-in of this build listens to the activity's life cycle, so those calls are logged, and
 * no activity result is taken by a plug-in.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;

public class PluginWrapper {

    private static final String TAG = "PluginWrapper";
    private static GLSurfaceView sGLSurfaceView = null;
    private static Handler sMainThreadHandler = null;

    public static void init(Context context) {
        sMainThreadHandler = new Handler(context.getMainLooper());
    }

    public static void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
    }

    public static void runOnMainThread(Runnable r) {
        sMainThreadHandler.post(r);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    public static void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        return false;
    }
}
