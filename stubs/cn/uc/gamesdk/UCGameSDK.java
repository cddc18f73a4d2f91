/*
 * Stand-in for the UC game SDK, a sign-in and billing service that is not rebuilt here. It keeps
 * one session: login opens it under a new session id, logout ends it and tells the one logout
 * listener. The float button calls are accepted and do nothing.
 */
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;

import java.util.UUID;

import org.json.JSONObject;

public class UCGameSDK {

    private static final String TAG = "UCGameSDK";
    private static final UCGameSDK sdk = new UCGameSDK();
    private UCCallbackListener<String> logoutListener = null;
    private String sid = null;

    public static UCGameSDK defaultSDK() {
        return sdk;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        logoutListener = checked(listener);
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
    }

    public void setOrientation(UCOrientation orientation) {
    }

    public void initSDK(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
        checked(listener).callback(0, "init succeeded");
    }

    public void login(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        checked(listener);
        // This stub opens a session at once and calls back on the caller's thread with code 0,
        // with no sign-in screen, unlike the UC SDK, whose login shows its own sign-in UI before
        // calling back.
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login succeeded");
    }

    public String getSid() {
        return sid;
    }

    public void logout() throws UCCallbackListenerNullException {
        checked(logoutListener);
        sid = null;
        logoutListener.callback(0, "logout succeeded");
    }

    public void submitExtendData(String type, JSONObject data) {
        Log.i(TAG, "submitExtendData " + type + " " + data);
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException {
        checked(listener);
    }

    public void showFloatButton(Activity activity, int x, int y, boolean visible)
            throws UCCallbackListenerNullException {
    }

    public void destoryFloatButton(Activity activity) {
    }

    public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
        listener.callback(-702, "exit");
    }

    private static UCCallbackListener<String> checked(UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException {
        if (listener == null) {
            throw new UCCallbackListenerNullException();
        }
        return listener;
    }
}
