/*
 * Runs as the one-time work enqueued by DailyReminderServiceHelperNew. Each run makes sure its
 * high-importance notification channel exists on Android 8.0 and later. Then, if the
 * "reminder_active" and "activate_daily" preferences are both still true, it enqueues the next run
 * through the helper. Turning either preference off ends the chain after the current run, because
 * nothing else schedules a further one.
 */
package com.zentario.myreminder.workmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class DailyReminderServiceNew extends Worker {

    public static final String TAG = "DailyReminderService";
    private Context context;

    public static final String CHANNEL_ONE_NOTIFICATION_NAME = "Channel Notification";
    public static final String CHANNEL_NOTIFICATION_ONE_ID = "app.carlogbook.ONE";

    public DailyReminderServiceNew(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.context = appContext;
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d(TAG, "Job started");
        triggerNotification();

        // This never returns retry, so WorkManager never applies the helper's backoff criteria to
        // this work.
        return Result.success();
    }

    @Override
    public void onStopped() {
        Log.e(TAG, "Job stopped");
    }


    SharedPreferences prefs;

    public void triggerNotification(){
        Log.d(TAG, "Job started");
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Log.e(TAG," excecuting notification ?? ");

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Channels exist only from API 26, and creating one that already exists does not reset
        // settings the user changed for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannelOne = new NotificationChannel(CHANNEL_NOTIFICATION_ONE_ID, CHANNEL_ONE_NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannelOne.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannelOne.enableLights(true);
            notificationChannelOne.setLightColor(Color.RED);
            notificationChannelOne.setShowBadge(true);
            notificationChannelOne.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannelOne);
        }


        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Boolean reminder_active = prefs.getBoolean("reminder_active", false);
        if (reminder_active) {
            Boolean activate_daily = prefs.getBoolean("activate_daily", false);
            if (activate_daily) {

                // setup enqueues the next run for the following 19:00 under the same unique name,
                // and the helper checks the same two preferences again.
                DailyReminderServiceHelperNew.setup(context);
                Log.e("Dietdary"," reminder started again because it is daily");

            }
        }}
}
