/*
 * Schedules reminder alarms through AlarmManager and, when one fires, passes the reminder ID to
 * PushWorker through WorkManager. setAlarm and setRepeatAlarm build a broadcast PendingIntent
 * keyed by the reminder ID. It targets this same receiver and carries the ID as the Reminder_ID
 * extra. cancelAlarm rebuilds a matching PendingIntent to cancel the alarm. onReceive reads the ID
 * back, holds a partial wake lock and enqueues one-time work that carries the ID under
 * reminderid_key. Each call overwrites the AlarmManager, PendingIntent and ID fields rather than
 * reading earlier values from them.
 */
package com.zentario.myreminder.components

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log

import androidx.legacy.content.WakefulBroadcastReceiver
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.zentario.myreminder.workmanager.PushWorker

import java.util.Calendar
import java.util.concurrent.TimeUnit

@SuppressLint("UnspecifiedImmutableFlag")
class AlarmReceiverWorker : WakefulBroadcastReceiver() {

    var wakeLock: PowerManager.WakeLock? = null
    var mAlarmManager: AlarmManager? = null
    var mPendingIntent: PendingIntent? = null
    var mReceivedID = 0
    val TAG = "ReminderAlarmWorker"

    companion object {
        const val CHANNEL_ONE_ID = "com.zentario.myremindernew"
        const val CHANNEL_ONE_NAME = "Channel Reminders"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            // getInt gives 0 when the key is missing; with no extras at all the ID keeps its
            // earlier value, which is 0 on a fresh instance.
            mReceivedID = extras.getInt("Reminder_ID")
        }
        try {
            // The wake lock is created and acquired only once per receiver instance, and is
            // released after a minute, well past the work's 2 s delay. If acquiring fails, the
            // error is only printed and the work is still enqueued.
            if (wakeLock == null) {
                val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                try {
                    wakeLock =
                        pm.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "reminder:mywakemeup"
                        )
                    wakeLock!!.acquire(60 * 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Unique work name per reminder so a new alarm replaces pending work for the same reminder
            val workaname = TAG + mReceivedID
            val data = Data.Builder().putInt("reminderid_key", mReceivedID).build()
            // Work starts about 2 s after the alarm; if it asks to retry, WorkManager waits 30 s,
            // then 60 s, then 120 s, doubling each time.
            val workerRequest = OneTimeWorkRequest.Builder(PushWorker::class.java)
                .setInputData(data)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30000,
                    TimeUnit.MILLISECONDS
                )
                .build()
            val privateWorkman = WorkManager.getInstance(context)
            // REPLACE cancels any work still queued or running under this name before adding the
            // new request.
            privateWorkman.enqueueUniqueWork(workaname, ExistingWorkPolicy.REPLACE, workerRequest)
            Log.e("Reminder", "Setting up workmanager ")
        } catch (e: Exception) {
            // Errors are only logged, so the broadcast returns normally and no work is enqueued
            // for this alarm.
            Log.e("Error Alarmreceiver", " $e")
        }
    }


    fun setAlarm(context: Context, calendarset: Calendar, ID: Int) {
        mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intents = Intent(context, AlarmReceiverWorker::class.java)
        intents.putExtra("Reminder_ID", ID)
        // Request code ID with FLAG_UPDATE_CURRENT gives one PendingIntent per reminder ID;
        // setting the same ID again updates its extras, and the new alarm replaces the old one.
        mPendingIntent = PendingIntent.getBroadcast(
            context,
            ID,
            intents,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // RTC_WAKEUP fires at the calendar's wall-clock time and wakes the device, even in Doze
        // idle.
        mAlarmManager!!.setExactAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            calendarset.timeInMillis,
            mPendingIntent!!
        )
        Log.e("Alarm", "Alarm set")
        val receiver = ComponentName(context, BootReceiver::class.java)
        // DONT_KILL_APP keeps the app process alive while BootReceiver's enabled state is changed;
        // the state persists across restarts.
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }


    fun setRepeatAlarm(context: Context, calendarset: Calendar, ID: Int, repat: Long) {
        mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intents = Intent(context, AlarmReceiverWorker::class.java)
        intents.putExtra("Reminder_ID", ID)
        mPendingIntent = PendingIntent.getBroadcast(
            context,
            ID,
            intents,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val setTime = Calendar.getInstance().timeInMillis
        // Converts the wall-clock target to an elapsed-realtime trigger: a target 10 min ahead
        // gives 600000, fired at elapsedRealtime() + 600000; a past target gives a negative delta.
        val deltatime = calendarset.timeInMillis - setTime
        // repat is the interval in milliseconds, e.g. 86400000 for daily; being inexact, the
        // system may shift deliveries to batch them.
        mAlarmManager!!.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + deltatime,
            repat,
            mPendingIntent!!
        )
        Log.e(
            "Reminder", " setalarm " + calendarset[Calendar.HOUR] + " min " + calendarset[Calendar.MINUTE]
        )
        val receiver = ComponentName(context, BootReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    fun cancelAlarm(context: Context, ID: Int) {
        mAlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intents = Intent(context, AlarmReceiverWorker::class.java)
        // No extra is set, and PendingIntent matching ignores extras, so request code ID and the
        // target class alone find the alarm set earlier.
        mPendingIntent = PendingIntent.getBroadcast(
            context, ID,
            intents, PendingIntent.FLAG_IMMUTABLE
        )
        mAlarmManager!!.cancel(mPendingIntent!!)
    }
}
