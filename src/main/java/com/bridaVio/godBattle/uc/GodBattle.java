/*
 * Bridges the Cocos2d-x game to Android services, giving native code static helpers for device,
 * network, memory and clipboard information. The activity lifecycle sets the shared state:
 * onCreate starts push and crash reporting and stores the device id and clipboard manager in
 * static fields, and onResume refreshes the push registration id. The static getters return null
 * until those callbacks have run. Each resume takes a screen-bright wake lock and cancels the
 * local reminder, and each pause releases the lock and schedules the reminder again.
 */
package com.bridaVio.godBattle.uc;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;

public class GodBattle extends Cocos2dxActivity {

    /**
     * Created in onCreate, before the first onResume needs it to cancel the reminder.
     */
    protected LocalNotification notification;

    /**
     * Replaced by a new lock on every resume and released on pause, so the screen stays on only
     * while the activity is in front.
     */
    private PowerManager.WakeLock wakeLock;

    static
    {
        // Runs when the class loads, so the library is present before any native method such as
        // sendUmengMessage can be called.
        System.loadLibrary("battleGame");
    }

    public native void sendUmengMessage();

    /**
     * Set only in onResume from the push library; null before the first resume.
     */
    protected static String registerId; // 推送id

    protected static String uniqueId;

    protected static ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // 推送
        JPushInterface.setDebugMode(false); 	// 关闭调试日志
        JPushInterface.init(this);

        notification = new LocalNotification();

        // The clipboard manager stored below is what copyToPasteBoard uses, so that method needs
        // onCreate to have run first.
        uniqueId = ((TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getDeviceId();

        // 获取到剪贴板管理器
        GodBattle.clipboardManager = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

        // 初始化崩溃上报
        initBugly();
    }

    protected void initBugly() {
        // Fallback reported to crash reporting if the package lookup fails.
        String appVersion = "1.0.1";
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getApplicationContext().getPackageName(),0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(
                getApplicationContext());
        strategy.setAppChannel("CNUC");
        strategy.setAppVersion(appVersion);
        // A zero delay makes crash reporting start without waiting after launch.
        strategy.setAppReportDelay(0L);
        // The false argument turns off the library's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 返回推送注册id
     */
    public static String getRegisterId()
    {
        return registerId;
    }

    /**
     * 返回手机唯一身份标识
     */
    public static String getUniqueID()
    {
        return uniqueId;
    }

    /**
     * 得到应用程序的版本号
     */
    public static String getVersionData()
    {
        String vnum = "";
        try
        {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getApplicationContext().getPackageName(),0);
            vnum = info.versionName;
        }catch (PackageManager.NameNotFoundException e)
        {

        }
        return vnum;
    }

    public static void Alert(String pMessage) {
        // The positive button shows the current IP as its label, and its null listener only closes
        // the dialog.
        new AlertDialog.Builder(getContext()).setTitle("").setMessage(pMessage)
                .setPositiveButton(getCurrentIP(), null).show();
    }

    /*获取应用程序名称*/
    public static String getAppName() {
        PackageManager pm = null;
        ApplicationInfo appinfo = null;
        try {
            pm = getContext().getPackageManager();
            appinfo = pm.getApplicationInfo(getContext().getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        // Reads the label through the package manager and application info from the try block.
        return (String) pm.getApplicationLabel(appinfo);
    }

    /*获取设备名称*/
    public static String getDeviceType() {
        return Build.MODEL;
    }

    /*获取手机系统版本号*/
    public static String getSysVersion() {
        // Joins the SDK level and the release with no separator, so SDK "23" and release "6.0"
        // give "236.0".
        return Build.VERSION.SDK + Build.VERSION.RELEASE;
    }

    /**
     * 获取当前设备ip
     */
    public static String getCurrentIP() {
        String ms_strCurIP = "";
        // 是否开启了WiFi
        WifiManager wifiManager = (WifiManager) getContext()
                .getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi enabled the address comes from the Wi-Fi connection info. Otherwise it comes
        // from the local end of a TCP socket to a remote host, which is the address of the
        // interface that carries the connection.
        boolean state = wifiManager.isWifiEnabled();
        if (state) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ms_strCurIP = intToIp(ipAddress);
            Log.e("ip", ms_strCurIP);
        } else {
            try {
                Socket socket = new Socket("www.baidu.com", 80);
                ms_strCurIP = socket.getLocalAddress().getHostAddress();
                socket.close();
                Log.e("ip", ms_strCurIP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ms_strCurIP;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    @SuppressLint("NewApi")
    public static void copyToPasteBoard(String copyString) {
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        // 判断版本号，根据版本号调用不同的API
        if (sdkVersion > Build.VERSION_CODES.FROYO && sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
            GodBattle.clipboardManager.setText(copyString);

        } else {

            GodBattle.clipboardManager.setPrimaryClip(ClipData.newPlainText(null,copyString));
        }
    }

    /**
     * 获取设备信息（Mac地址和设备id）的JSON字符串
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            // The id falls back first to the Wi-Fi MAC and then to ANDROID_ID. The "mac" key is
            // written even when the device id is found.
            if (TextUtils.isEmpty(device_id))
                device_id = mac;

            if (TextUtils.isEmpty(device_id))
                device_id = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

            json.put("device_id", device_id);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown, so callers get null instead of JSON.
        return null;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {

        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // Asks for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        // The plugin layer gets the activity and the GL view here, before any plugin runs work on
        // it.
        PluginWrapper.init(this);
        PluginWrapper.setGLSurfaceView(glSurfaceView);

        return glSurfaceView;
    }

    /**
     * 得到当前可用内存（MB）
     */
    public static String  getunusedMem(){
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Integer division of bytes down to whole MB, so 1,610,612,736 bytes gives "1536MB".
        long unusedMem = memoryInfo.availMem / 1024/1024;
        return unusedMem+"MB";
    }

    public static String gettotalMem()
    {
        String path ="/proc/meminfo";
        String firstLine = null;
        long total_mem = 0;
        BufferedReader br = null;
        try {
            FileReader fileReader = new FileReader(path);
            // The 8-character buffer is enough because only the first line is read.
            br = new BufferedReader(fileReader,8);
            firstLine = br.readLine();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The first line looks like "MemTotal:  2048000 kB". The text between ':' and the first
        // 'k' is trimmed to "2048000", which parses as an int and divides to "2000MB".
        int begin = firstLine.indexOf(':');
        int end = firstLine.indexOf('k');
        firstLine = firstLine.substring(begin + 1, end).trim();
        total_mem = Integer.parseInt(firstLine);
        total_mem = total_mem/1024;//转换成MB
        return total_mem+"MB";
    }

    @Override
    public void onResume()
    {
        super.onResume();

        PluginWrapper.onResume();

        // 推送启用
        JPushInterface.onResume(this);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock is made on every resume and matched by the release in onPause.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyTag");
        this.wakeLock.acquire();

        //取消定时提醒
        notification.cancelLocalNotification(this);

        // 获取推送id
        registerId = JPushInterface.getRegistrationID(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        PluginWrapper.onPause();

        // 推送停用
        JPushInterface.onPause(this);

        this.wakeLock.release();

        //发送定时提醒
        notification.sendLocalNotification(this);

    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Plugins get the result first, and the activity's own handling runs only when no plugin
        // takes it.
        if (!PluginWrapper.onActivityResult(requestCode, resultCode, data))
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Plugin teardown runs before the native message is sent.
        PluginWrapper.onDestroy();

        // 发送umeng消息
        sendUmengMessage();
    }
}
