/*
 * Connects the plugin user interface to the UC game SDK, with login driven by SDK callbacks and
 * not by login(). Building an instance stores the context and itself in static fields and posts
 * SDK setup to the main thread. Setup registers a notice listener and initializes the SDK, and a
 * successful init starts login. A successful login sets the shared login flag, keeps the session
 * id, shows the float button and reports code 0 through UserWrapper. Logout and exit report code 2
 * and clear the flag. Since all state is static, the most recently built instance is the one that
 * reports results.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;

import java.util.Hashtable;

public class UserCNUC implements InterfaceUser {

    protected  static  boolean m_bDebug;
    protected static String TAG = "UserCNUC";
    /**
     * Cast to Activity for every SDK call, so the constructor's context must be an Activity.
     */
    private static Context m_context = null;
    private static InterfaceUser mAdapter = null;
    /**
     * Set on login success and never cleared, so getSessionID still returns it after logout.
     */
    private static String m_strSid;
    private static boolean m_bIsLogin = false;
    /**
     * Always logs, whatever the debug flag says.
     */
    protected static void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }

    /**
     * Prints only after setDebugMode(true).
     */
    protected static void LogD(String msg) {
        if (m_bDebug)
            Log.d(TAG, msg);

    }

    public UserCNUC(Context context) {
        m_context = context;
        mAdapter = this;
        // SDK setup runs on the main thread, and the constructor returns before it finishes.
        PluginWrapper.runOnMainThread(new Runnable() {
            public void run() {
                ucSdkInit();
            }
        });
    }
    // SDK初始化

    private void ucSdkInit() {
        try {

            // Handles SDK notices by status, after logoutListener. Some branches re-enter init or
            // login.
            cn.uc.gamesdk.UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>()
            {

                @Override
                public void callback(int statuscode, String msg) {
                    String message  = "游戏接收到用户退出通知。"+ msg + statuscode;
                    android.util.Log.e("UCGameSDK", message);
                    logoutListener.callback(statuscode, msg);
                    // Status -10 restarts setup from the beginning, and a successful init then
                    // logs in again.
                    if(statuscode==-10){
                        // 请求SDK服务器失败时重新初始化SDK
                        ucSdkInit();
                    }
                    if (statuscode == -11){
                        // 登录失败时重新弹出登录界面
                        ucSdkLogin();
                    }
                    // By this point logoutListener has already cleared the login flag for status
                    // 0, so the new login that follows reports success again and rebuilds the
                    // float button.
                    if (statuscode==0){
                        ucSdkDestoryFloatButton();
                        ucSdkLogin();
                    }
                    if (statuscode==-2){
                        ucSdkLogout();
                    }
                }
            });
        } catch (cn.uc.gamesdk.UCCallbackListenerNullException e1) {
        }

        // Game id, CP id and server id are the fixed values the SDK uses to identify this game.
        try {
            GameParamInfo gpi = new GameParamInfo();

            // 通过cp后台查看
            gpi.setGameId(552568);
            // 通过cp后台查看
            gpi.setCpId(42921);
            // 服务器id
            gpi.setServerId(0);

            gpi.setFeatureSwitch(new FeatureSwitch(true, false));

            cn.uc.gamesdk.UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_STANDARD);
            cn.uc.gamesdk.UCGameSDK.defaultSDK().setOrientation(cn.uc.gamesdk.UCOrientation.LANDSCAPE);
            // Init failures other than code 0 are only printed here and get no retry, unlike the
            // -10 branch in the notice listener.
            cn.uc.gamesdk.UCGameSDK.defaultSDK().initSDK((Activity) m_context,
                    UCLogLevel.ERROR, false, gpi,
                    new UCCallbackListener<String>() {

                        public void callback(int code, String msg) {
                            System.out.println("msg:" + msg);
                            switch (code) {
                                case 0:
                                    // 初始化成功后登录
                                    ucSdkLogin();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } catch (cn.uc.gamesdk.UCCallbackListenerNullException e) {

        }

    }

    // SDK登录
    private void ucSdkLogin() {
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Built fresh for each login attempt and posted to the main thread together
                    // with the login call.
                    UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
                        public void callback(int code, String msg) {
                            android.util.Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code="
                                    + code + ",msg=" + msg);
                            // The flag makes repeated success callbacks report once and create the
                            // float button once. Only a logout and exit clear it.
                            if (code == 0 && m_bIsLogin == false) {
                                //登陆成功

                                UserWrapper.onActionResult(mAdapter,
                                        0,
                                        "Login Succeed");
                                m_bIsLogin = true;
                                m_strSid = UCGameSDK.defaultSDK().getSid();
                                ucSdkCreateFloatButton();
                                ucSdkShowFloatButton();
                            }
                            // A busy server restarts the whole setup, and its init success calls
                            // login again.
                            if (code == -10){
                                //SDK服务器忙，重新初始化SDK
                                ucSdkInit();
                            }

                        }

                    };
                    cn.uc.gamesdk.UCGameSDK.defaultSDK().login((Activity) m_context,
                            loginCallbackListener);
                } catch (cn.uc.gamesdk.UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void ucSdkDestoryFloatButton() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cn.uc.gamesdk.UCGameSDK.defaultSDK().destoryFloatButton((Activity) m_context);
            }
        });
    }

    /**
     * An instance field made when the object is built, so the notice listener registered in setup
     * can forward to it. Status 0 reports code 2 and clears the flag, and every other status is
     * ignored.
     */
    UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
        public void callback(int statuscode, String data) {
            //根据返回状态statuscode进行相应的处理。
            switch (statuscode) {
                case 0:
                    //退出当前账号到达此处。

                    UserWrapper.onActionResult(mAdapter,
                            2, "Logout Succeed");
                    m_bIsLogin = false;
                    break;
                default:
                    break;

            }

        }

    };

    // 注销
    private void ucSdkLogout() {
        try {
            cn.uc.gamesdk.UCGameSDK.defaultSDK().logout();
        } catch (cn.uc.gamesdk.UCCallbackListenerNullException e) {

        }
    }
    /**
     * Returns the fixed sid only when the two strings are equal, so ("a","a") gives that sid and
     * ("a","b") gives an empty string. A null username throws.
     */
    private String verifyGameUser(String username, String password) {
        String sid = "";
        if (username.equals(password))
            sid ="YOUR_TEST_SID";
        return sid;
    }
    private void ucSdkCreateFloatButton() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener only logs what the float button reports and does not change
                    // login state.
                    UCCallbackListener<String> floatButtonListener = new UCCallbackListener<String>() {
                        //浮标的回调函数
                        public void callback(int statuscode, String data) {
                            Log.d("SelectServerActivity`floatButton Callback", "statusCode == " + statuscode
                                    + "  data == " + data);
                        }
                    };
                    cn.uc.gamesdk.UCGameSDK.defaultSDK().createFloatButton( (Activity) m_context,floatButtonListener);
                } catch (cn.uc.gamesdk.UCCallbackListenerNullException e) {
                    e.printStackTrace();
                } catch (UCFloatButtonCreateException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void ucSdkShowFloatButton() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    cn.uc.gamesdk.UCGameSDK.defaultSDK().showFloatButton((Activity) m_context, 100, 50, true);
                } catch (cn.uc.gamesdk.UCCallbackListenerNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Submits fixed sample role and zone values, and any failure is swallowed silently.
     */
    private void ucSdkSubmitExtendData() {
        try {
            // 上报数据样例
            org.json.JSONObject jsonExData = new org.json.JSONObject();

            // 此处传入参数值仅供参考，游戏可根据需求，动态获取对应数据后传入

            jsonExData.put("roleId", "R0010");// 角色 ID

            jsonExData.put("roleName", "令狐一冲");// 角色名称

            jsonExData.put("roleLevel", "99");// 玩家等级

            jsonExData.put("zoneId", 192825);// 所在区 ID

            jsonExData.put("zoneName", "游戏一区-逍遥谷");// 所在区名称

            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
            android.util.Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");

        } catch (Exception e) {
        }
    }

    // 退出SDK
    private void exitSDK() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                UCGameSDK.defaultSDK().exitSDK((Activity) m_context, new UCCallbackListener<String>() {
                    public void callback(int statuscode, String msg) {
                        String message  = "游戏接收到用户退出通知。"+ msg + statuscode;
                        android.util.Log.e("UCGameSDK", message);

                        // In practice only status -702 reports "exit Succeed" and clears the flag.
                        if (statuscode != -703 && statuscode == -702) {
                            UserWrapper.onActionResult(mAdapter,
                                    2,
                                    "exit Succeed");
                            m_bIsLogin = false;
                        }
                    }
                });
            }
        });
    }

    /**
     * Left empty because login starts from the init callback and from the notice listener instead.
     */
    @Override
    public void login() {

    }

    /**
     * Clears the flag at once but does not report code 2 itself; that report comes from
     * logoutListener.
     */
    @Override
    public void logout() {
        ucSdkLogout();
        m_bIsLogin = false;
    }

    @Override
    public boolean isLogined() {

        return m_bIsLogin;
    }

    /**
     * Null until the first successful login.
     */
    @Override
    public String getSessionID() {
        return m_strSid;
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        LogD("Developer info should configed in AndroidManifest.xml");
        LogD("payForProduct invoked " + cpInfo.toString());

        // Reads the keys "UCRoleId", "UCRoleName", "Grade", "zoneID" and "zoneName". A null table
        // throws before this point.
        //上传扩展数据
        try {
            org.json.JSONObject jsonExData = new org.json.JSONObject();

            jsonExData.put("roleId", cpInfo.get("UCRoleId"));// 角色 ID

            jsonExData.put("roleName", cpInfo.get("UCRoleName"));// 角色名称

            jsonExData.put("roleLevel", cpInfo.get("Grade"));// 玩家等级

            // A missing or non-numeric "zoneID" throws here, the catch swallows it, and nothing is
            // submitted. org.json's put with a null value removes the key, so missing role keys
            // are left out and do not cause a failure.
            int id = Integer.parseInt(cpInfo.get("zoneID"));
            jsonExData.put("zoneId", id);// 所在区 ID

            jsonExData.put("zoneName", cpInfo.get("zoneName"));// 所在区名称

            UCGameSDK.defaultSDK().submitExtendData("loginGameRole", jsonExData);
            android.util.Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");

        } catch (Exception e) {
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        // Turns LogD output on or off for every instance, because the flag is static.
        m_bDebug = debug;
    }

    @Override
    public String getSDKVersion() {
        return "3.5.3.1";
    }

    @Override
    public String getPluginVersion() {
        return "0.2.0";
    }
}
