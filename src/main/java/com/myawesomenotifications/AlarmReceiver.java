/*
 * Schedules a one-shot reminder and posts it when it fires. setNotificationAfterThreeDays packs
 * the title and text into a broadcast intent for this receiver, hands it to AlarmManager three
 * days ahead and records the trigger time in shared preferences. onReceive reads the same two
 * extras back, makes sure the channel exists and posts a notification whose tap opens Splash.
 */
package com.myawesomenotifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zenverio.tropicalstickers.activities.Splash;
import com.zenverio.tropicalstickers.utils.AppConstants;

/**
 * The reminder: an alarm three days ahead whose broadcast posts a notification that opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    private static final long THREE_DAYS_MS = 3L * 24 * 60 * 60 * 1000;
    private static final String EXTRA_TITLE = "notification_title";
    private static final String EXTRA_TEXT = "notification_text";
    private static final String CHANNEL_ID = "reminder";

    /**
     * Sets the alarm three days ahead and stores its time. With replace false, a stored time that
     * is still ahead is kept and no new alarm is set.
     */
    public static void setNotificationAfterThreeDays(Context context, String title, String text, boolean replace) {
        SharedPreferences prefs = context.getSharedPreferences(AppConstants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // A missing time reads as 0 and a past time is not ahead of now, so both schedule anew;
        // only a stored time still pending returns early.
        if (!replace && prefs.getLong(AppConstants.MY_PREFERENCES_TIME, 0) > now) {
            return;
        }
        long alarmTime = now + THREE_DAYS_MS;
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TEXT, text);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras, so a new call replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent);
        prefs.edit().putLong(AppConstants.MY_PREFERENCES_TIME, alarmTime).apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26; the title also serves as the channel's name in
            // system settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, Splash.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(intent.getStringExtra(EXTRA_TEXT))
                .setContentIntent(openApp)
                .setAutoCancel(true);
        // The id is fixed at 1, so a new reminder replaces one still on screen instead of
        // stacking.
        manager.notify(1, builder.build());
    }
}
