/*
 * Tests the UC user plug-in as plugin-x uses it. @Before starts GodBattle and loads a UserCNUC
 * into it, which logs in through UCGameSDK. Each test then reads results from UserWrapper's log
 * lines, where action 0 reports a login and action 2 a logout.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.bridaVio.godBattle.uc.GameHost;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The user plug-in as plugin-x runs it: loaded into the started game, then called. */
@RunWith(RobolectricTestRunner.class)
public class UserCNUCTest {

    private UserCNUC user;

    @Before
    public void loadIntoTheStartedGame() {
        user = GameHost.loadUser(GameHost.start().get());
    }

    @After
    public void endTheSession() {
        // The plug-in keeps its state in statics, which outlive a test.
        if (user.isLogined()) {
            // Logging out is what clears the static session before the next test loads a new
            // plug-in.
            user.logout();
        }
        user.setDebugMode(false);
    }

    /**
     * Returns a count rather than a yes or no, so that a repeated report, such as a second login,
     * can be told apart from the first.
     */
    private static long logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }

    /**
     * Builds the cpInfo table passed to configDeveloperInfo. Only zoneID varies, so that numeric
     * and non-numeric zones can be tried.
     */
    private static Hashtable<String, String> role(String zoneId) {
        Hashtable<String, String> info = new Hashtable<>();
        info.put("UCRoleId", "R0007");
        info.put("UCRoleName", "Lan");
        info.put("Grade", "12");
        info.put("zoneID", zoneId);
        info.put("zoneName", "Zone 3");
        return info;
    }

    @Test
    public void loadingThePlugInLogsIn() {
        assertEquals(1, logged("UserWrapper", "UserCNUC action 0: Login Succeed"));
        assertTrue(user.isLogined());
        assertNotNull(user.getSessionID());
        // UCGameSDK makes a new random sid on each login, so this equality shows the plug-in
        // reports the SDK's current session.
        assertEquals(UCGameSDK.defaultSDK().getSid(), user.getSessionID());
    }

    @Test
    public void logoutIsReported() {
        user.logout();

        assertFalse(user.isLogined());
        assertEquals(1, logged("UserWrapper", "UserCNUC action 2: Logout Succeed"));
    }

    @Test
    public void logoutFromTheSdkIsReportedAndLoginShowsAgain() throws Exception {
        UCGameSDK.defaultSDK().logout();

        assertFalse(user.isLogined());
        assertEquals(1, logged("UserWrapper", "UserCNUC action 2: Logout Succeed"));
        // Idling runs any work the plug-in posted on logout; afterwards a second login has been
        // reported and the session id matches the new sid.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("UserWrapper", "UserCNUC action 0: Login Succeed"));
        assertEquals(UCGameSDK.defaultSDK().getSid(), user.getSessionID());
    }

    @Test
    public void roleIsSubmittedOnlyWithAnIntZone() {
        user.configDeveloperInfo(role("3"));
        // Grade is sent as the string roleLevel, while zoneID becomes the number zoneId 3.
        // Android's JSONObject keeps insertion order, so the expected text also fixes the key
        // order.
        assertEquals(1, logged("UCGameSDK", "submitExtendData loginGameRole "
                + "{\"roleId\":\"R0007\",\"roleName\":\"Lan\",\"roleLevel\":\"12\",\"zoneId\":3,\"zoneName\":\"Zone 3\"}"));
        assertEquals(1, logged("UCGameSDK", "提交游戏扩展数据功能调用成功"));

        user.configDeveloperInfo(role("three"));
        // The count stays at 1: with the zone "three", no second submission succeeds.
        assertEquals(1, logged("UCGameSDK", "提交游戏扩展数据功能调用成功"));
    }

    @Test
    public void debugModeShowsThePlugInsOwnLog() {
        user.configDeveloperInfo(role("3"));
        assertTrue(ShadowLog.getLogsForTag("UserCNUC").isEmpty());

        user.setDebugMode(true);
        user.configDeveloperInfo(role("3"));
        assertEquals(1, logged("UserCNUC", "Developer info should configed in AndroidManifest.xml"));
        assertEquals("3.5.3.1", user.getSDKVersion());
        assertEquals("0.2.0", user.getPluginVersion());
    }
}
