/*
 * Drives GodBattle through Robolectric and checks what its static getters and helpers report. Each
 * test seeds any Android service it needs through a Robolectric shadow (telephony, Wi-Fi, activity
 * manager, Build), starts the activity with GameHost.start, then reads the getters or calls Alert
 * and copyToPasteBoard. Calls to plug-ins and the native game are seen only as ShadowLog entries.
 */
package com.bridaVio.godBattle.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class GodBattleTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Sets the value the telephony shadow returns from getDeviceId. deviceFacts later sets an
     * empty string to reach the MAC fallback.
     */
    private void setDeviceId(String deviceId) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /**
     * True when any line under the tag equals the message exactly; a longer line that merely
     * contains it does not count.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void launchShowsTheGameViewAndTakesTheDeviceId() {
        setDeviceId("358240051111110");

        GodBattle activity = GameHost.start().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 is the view that Cocos2dxActivity's onCreate hands to setContentView, taken from
        // onCreateView.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(activity, Cocos2dxActivity.getContext());
        assertEquals("358240051111110", GodBattle.getUniqueID());
    }

    @Test
    public void quitTellsPluginsThenTheNativeGame() {
        // Takes the activity through pause, stop and destroy in turn, the path a quitting player
        // causes.
        GameHost.start().pause().stop().destroy();

        assertTrue(logged("PluginWrapper", "onDestroy"));
        assertTrue(logged("battleGame", "sendUmengMessage called"));
    }

    @Test
    public void activityResultsGoToPluginX() {
        GodBattle activity = GameHost.start().get();

        activity.onActivityResult(7, Activity.RESULT_OK, null);

        // PluginWrapper logs the request and result codes separated by spaces, and
        // Activity.RESULT_OK is -1, which gives "7 -1".
        assertTrue(logged("PluginWrapper", "onActivityResult 7 -1"));
    }

    @Test
    public void appFactsComeFromTheManifest() {
        GameHost.start();

        assertEquals("1.0.1", GodBattle.getVersionData());
        assertEquals("GodBattle", GodBattle.getAppName());
    }

    @Test
    public void deviceFacts() throws Exception {
        // Robolectric resets ShadowBuild between tests, so these values hold for this test only.
        ShadowBuild.setModel("Tab 7");
        ShadowBuild.setVersionRelease("4.4");
        setDeviceId("358240051111110");
        // The WifiInfo comes from the shadow's factory and its MAC is set through its shadow; the
        // Wi-Fi manager shadow then returns it from getConnectionInfo.
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setMacAddress("02:1a:11:f0:0c:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        GameHost.start();

        assertEquals("Tab 7", GodBattle.getDeviceType());
        assertEquals("354.4", GodBattle.getSysVersion());
        // getDeviceInfo returns JSON text, which is parsed here so that each key is checked
        // regardless of key order.
        JSONObject info = new JSONObject(GodBattle.getDeviceInfo(app));
        assertEquals("02:1a:11:f0:0c:01", info.getString("mac"));
        assertEquals("358240051111110", info.getString("device_id"));

        // With no device id, the MAC stands in for it.
        setDeviceId("");
        // The device id is changed after start and the change still shows, so getDeviceInfo reads
        // the telephony service on each call, not once at launch.
        assertEquals("02:1a:11:f0:0c:01", new JSONObject(GodBattle.getDeviceInfo(app)).getString("device_id"));
    }

    @Test
    public void memoryInMegabytes() throws Exception {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // 1610612736 / 1024 / 1024 = 1536, so the expected value is whole megabytes followed by
        // "MB".
        memoryInfo.availMem = 1610612736L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoryInfo);
        GameHost.start();

        assertEquals("1536MB", GodBattle.getunusedMem());
        String memTotal;
        // Robolectric runs on the host JVM, so this reads the host's own /proc/meminfo, whose
        // first line on Linux is MemTotal in kB.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            memTotal = reader.readLine().replaceAll("\\D", "");
        }
        // Non-digits are stripped and the kB value is divided by 1024 with integer division:
        // "MemTotal: 16384000 kB" gives 16000MB.
        assertEquals(Long.parseLong(memTotal) / 1024 + "MB", GodBattle.gettotalMem());
    }

    @Test
    public void alertIsLabelledWithTheWifiAddress() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getByName("192.0.2.7"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        GameHost.start();

        assertEquals("192.0.2.7", GodBattle.getCurrentIP());
        GodBattle.Alert("Server is full");
        // Nothing else in this test opens a dialog, so the latest dialog is the one Alert just
        // showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Server is full", shadowOf(dialog).getMessage());
        assertEquals("192.0.2.7", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void copiedTextIsThePrimaryClip() {
        GameHost.start();

        GodBattle.copyToPasteBoard("invite 7F3K");

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 7F3K", clipboard.getPrimaryClip().getItemAt(0).getText());
    }
}
