package com.bridaVio.godBattle.uc;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定时提醒: the come-back reminder. GodBattle schedules it when the game goes to the background and
 * cancels it when the game comes back; when its alarm fires, onReceive shows the notification.
 */
public class LocalNotification extends BroadcastReceiver {

    // The reminder comes a day after the game was left.
    private static final long DELAY = AlarmManager.INTERVAL_DAY;

    private static final int NOTIFICATION_ID = 1;

    /**
     * 发送定时提醒. The alarm's intent is always the same, so a later call replaces the earlier alarm.
     */
    public void sendLocalNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + DELAY, alarmIntent(context));
    }

    /**
     * 取消定时提醒, and remove the reminder if it is already shown.
     */
    public void cancelLocalNotification(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent openGame = PendingIntent.getActivity(context, 0, new Intent(context, GodBattle.class), 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(context.getString(R.string.come_back))
                .setContentIntent(openGame)
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification);
    }

    private static PendingIntent alarmIntent(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, LocalNotification.class), 0);
    }
}
