/*
 * Schedules the daily reminder worker as one-time WorkManager work timed for the next 19:00,
 * provided the "reminder_active" and "activate_daily" preferences are both true. The work is
 * enqueued as unique work named by DailyReminderServiceNew.TAG with REPLACE, so each setup call
 * discards any pending run and only the newest delay counts. cancel removes the work by the same
 * name. The worker calls setup again when it runs, and that is what makes it repeat daily.
 */
package com.zentario.myreminder.workmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Seconds;

public class DailyReminderServiceHelperNew {

    private static final String DEFAULT_TIME = "19:00";

    /**
     * Setup using the default SharedPreferences
     * @param context
     */
    public static void setup(Context context) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        setup(context, sp);
    }

    /**
     * Setup using a given SharedPreferences
     * @param context
     * @param sp
     */
    public static void setup(Context context, SharedPreferences sp) {
        // Both flags default to false, so when neither preference has been saved, nothing is
        // scheduled.
        Boolean  reminder_active = sp.getBoolean("reminder_active", false);
        if (reminder_active){
            if (sp.getBoolean("activate_daily", false)) setup(context, getSecondsUntilTime(LocalTime.parse(DEFAULT_TIME)));
        }

    }

    private static void setup(Context context, int seconds) {
        Log.e("Carlogbook","starting Setting up workmanager ");
        Data input = new Data.Builder()
                .putString("some_key", "some_value")
                .build();
        // The 30-second exponential backoff applies only when a run asks to be retried, and the
        // worker does not read the input data.
        OneTimeWorkRequest firstWork = new OneTimeWorkRequest.Builder(DailyReminderServiceNew.class)
                .setInputData(input)
                .addTag(DailyReminderServiceNew.TAG)
                .setInitialDelay(seconds, TimeUnit.SECONDS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000L, TimeUnit.MILLISECONDS)
                .build();
        WorkManager wm = WorkManager.getInstance(context);
        wm.enqueueUniqueWork(DailyReminderServiceNew.TAG, ExistingWorkPolicy.REPLACE, firstWork);
        Log.e("Carlogbook","Setting up workmanager ");
    }

    public static void cancel(Context context) {
        WorkManager wm = WorkManager.getInstance(context);
        wm.cancelUniqueWork(DailyReminderServiceNew.TAG);


    }

    /**
     * Seconds from now until the next occurrence of the given time
     *
     * @param startTime
     * @return
     */
    private static int getSecondsUntilTime(final LocalTime startTime) {
        final LocalDateTime futureDate = LocalDate.now().toLocalDateTime(startTime);

        final LocalDateTime startDateTime;

        // For example, at 20:30 today's 19:00 has passed, so tomorrow's is used, 81000 seconds
        // away; at 18:00 the result is 3600.
        if (futureDate.isBefore(LocalDateTime.now())) {
            // was already elapsed so it is tomorrow
            startDateTime = futureDate.plusDays(1);
        } else {
            // is in the future so today is ok
            startDateTime = futureDate;
        }

        return Seconds.secondsBetween(LocalDateTime.now(), startDateTime).getSeconds();
    }



}
