/*
 * Tests the come-back reminder through GodBattle's life cycle. The controller's pause and resume
 * schedule and cancel the reminder, and fire hands the pending alarm to
 * LocalNotification.onReceive. The shown notification is then inspected through the shadows held
 * in the fields.
 */
package com.bridaVio.godBattle.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.os.PowerManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

/** The come-back reminder, through GodBattle's own life cycle. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Fires the earliest scheduled alarm, then idles the main looper so that the broadcast reaches
     * onReceive before the caller looks for the notification.
     */
    private void fire() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pauseSchedulesTheReminderWhichShowsWhenItFires() {
        ActivityController<GodBattle> game = GameHost.start();
        // Read before pause, so an alarm set from the clock at pause time plus INTERVAL_DAY can be
        // no earlier than this value plus a day.
        long pausedAt = System.currentTimeMillis();

        game.pause();

        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= pausedAt + AlarmManager.INTERVAL_DAY);
        // A second send uses an equal broadcast PendingIntent, so it replaces the alarm instead of
        // adding one, and the count stays at 1.
        game.get().notification.sendLocalNotification(game.get());
        assertEquals(1, alarms.getScheduledAlarms().size());

        fire();

        // Id 1 is LocalNotification's NOTIFICATION_ID. The title is the app label loaded from the
        // package manager.
        Notification shown = notifications.getNotification(1);
        assertEquals("GodBattle", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.come_back), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(GodBattle.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // FLAG_AUTO_CANCEL is a bit within flags, so a non-zero AND shows that setAutoCancel(true)
        // took effect.
        assertNotEquals(0, shown.flags & Notification.FLAG_AUTO_CANCEL);
    }

    @Test
    public void resumeCancelsTheReminderAndHoldsTheScreen() {
        ActivityController<GodBattle> game = GameHost.start();
        game.pause();
        fire();
        assertEquals(1, notifications.size());

        game.resume();

        // cancelLocalNotification removes both the alarm and the notification already shown, so
        // both counts drop to zero.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(0, notifications.size());
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // JPushInterface.init stores a random UUID and getRegistrationID otherwise returns "", so
        // a non-empty id shows init has run.
        assertFalse(GodBattle.getRegisterId().isEmpty());
        assertEquals(JPushInterface.getRegistrationID(app), GodBattle.getRegisterId());
    }
}
