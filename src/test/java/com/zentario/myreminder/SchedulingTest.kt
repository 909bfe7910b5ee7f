/*
 * Checks reminder scheduling end to end under Robolectric: alarms set through AlarmReceiverWorker,
 * the work an alarm broadcast starts and the notification it posts, rescheduling after boot, and
 * the daily reminder's WorkManager chain. Alarms are read back from the shadow AlarmManager and
 * matched to reminders by the Reminder_ID extra in their saved broadcast intents. Reminders are
 * stored in the real database through TestSupport, which also runs or inspects unique work by
 * name; WorkManager is reset after each test. Broadcasts and job services are called directly
 * instead of being delivered by the system.
 */
package com.zentario.myreminder

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Vibrator
import androidx.preference.PreferenceManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zentario.myreminder.components.AlarmReceiverWorker
import com.zentario.myreminder.components.BootReceiver
import com.zentario.myreminder.services.BootJobService
import com.zentario.myreminder.view.MainActivity
import com.zentario.myreminder.view.ReminderEditActivity
import com.zentario.myreminder.workmanager.DailyReminderServiceHelperNew
import com.zentario.myreminder.workmanager.DailyReminderServiceNew
import com.zentario.myreminder.workmanager.PushWorker
import com.zentario.myreminder.workmanager.workkotnlintestjob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowPowerManager
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SchedulingTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(AlarmManager::class.java)!!

    @After
    fun tearDown() = TestSupport.resetWorkManager()

    /**
     * Reports whether BootReceiver is enabled in the package manager; setting any alarm is
     * expected to turn it on.
     */
    private fun bootReceiverState() =
        context.packageManager.getComponentEnabledSetting(ComponentName(context, BootReceiver::class.java))

    @Test
    fun setAlarmSetsAnExactAlarmForTheReminderAndEnablesBootReceiver() {
        val time = Calendar.getInstance().apply { add(Calendar.HOUR, 1) }
        AlarmReceiverWorker().setAlarm(context, time, 7)

        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // The trigger time is exactly that of the Calendar passed in, to the millisecond.
        assertEquals(time.timeInMillis, alarm.triggerAtTime)
        val broadcast = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiverWorker::class.java.name, broadcast.component!!.className)
        assertEquals(7, broadcast.getIntExtra("Reminder_ID", 0))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState())

        // Cancelling with the same reminder ID removes the alarm again.
        AlarmReceiverWorker().cancelAlarm(context, 7)
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
    }

    @Test
    fun setRepeatAlarmRepeatsWithTheInterval() {
        // 7,200,000 ms is a two-hour interval, and it is passed through unchanged.
        AlarmReceiverWorker().setRepeatAlarm(context, Calendar.getInstance(), 3, 7_200_000L)
        val alarm = shadowOf(alarmManager).scheduledAlarms.single()
        assertEquals(7_200_000L, alarm.interval)
        assertEquals(3, shadowOf(alarm.operation).savedIntent.getIntExtra("Reminder_ID", 0))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState())
    }

    @Test
    fun alarmBroadcastPostsTheRemindersNotification() {
        val id = TestSupport.storeReminder(context, "Buy milk")
        // The broadcast only takes a wake lock and queues unique work named after the reminder;
        // the notification appears once that work runs.
        AlarmReceiverWorker().onReceive(context, Intent().putExtra("Reminder_ID", id))
        val wakeLock = ShadowPowerManager.getLatestWakeLock()

        assertEquals(WorkInfo.State.SUCCEEDED, TestSupport.runUniqueWork(context, "ReminderAlarmWorker$id"))
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        // The notification's ID is the reminder's ID.
        val notification = shadowOf(notificationManager).getNotification(id)
        assertTrue(notification.channelId.startsWith(PushWorker.CHANNEL_ONE_ID))
        assertEquals("MyReminder", shadowOf(notification).contentTitle)
        assertEquals("Buy milk", shadowOf(notification).contentText)
        // The channel sound matches what ApplicationStart.getRingtone() returns.
        assertEquals(ApplicationStart.getRingtone(), notificationManager.getNotificationChannel(notification.channelId).sound.toString())
        assertTrue(shadowOf(context.getSystemService(Vibrator::class.java)!!).isVibrating)
        // A tap opens a two-intent stack, with MainActivity below the edit screen for this
        // reminder.
        val opened = shadowOf(notification.contentIntent).savedIntents
        assertEquals(MainActivity::class.java.name, opened[0].component!!.className)
        assertEquals(ReminderEditActivity::class.java.name, opened[1].component!!.className)
        assertEquals(id, opened[1].getIntExtra("Reminder_ID", 0))
        // Within one minute of main-looper time the wake lock has been released.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertFalse(wakeLock.isHeld)
    }

    @Test
    fun notificationTakesTheChosenRingtoneAndNoVibrationWhenOff() {
        val earlier = TestSupport.storeReminder(context, "Earlier")
        // An earlier notification is posted under the default settings, so the chosen ringtone and
        // the vibration setting must show up on a later notification's channel.
        workkotnlintestjob(context).apply { mReceivedID = earlier }.noti()
        assertEquals(WorkInfo.State.SUCCEEDED, TestSupport.runUniqueWork(context, "ReminderAlarmWorker$earlier"))
        // commit() writes synchronously, so the next notification sees the new values.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(ApplicationStart.KEY_RINGTONE, "content://media/internal/audio/media/12")
            .putBoolean(ApplicationStart.KEY_VIBRATE, false).commit()
        val id = TestSupport.storeReminder(context, "Call mum")
        workkotnlintestjob(context).apply { mReceivedID = id }.noti()

        assertEquals(WorkInfo.State.SUCCEEDED, TestSupport.runUniqueWork(context, "ReminderAlarmWorker$id"))
        val notificationManager = context.getSystemService(NotificationManager::class.java)!!
        val notification = shadowOf(notificationManager).getNotification(id)
        assertEquals("Call mum", shadowOf(notification).contentText)
        assertEquals("content://media/internal/audio/media/12",
            notificationManager.getNotificationChannel(notification.channelId).sound.toString())
        // With vibration off, the DEFAULT_VIBRATE bit in defaults stays clear.
        assertEquals(0, notification.defaults and android.app.Notification.DEFAULT_VIBRATE)
        // The earlier reminder's notification still opens its reminder.
        assertFalse(shadowOf(shadowOf(notificationManager).getNotification(earlier).contentIntent).isCanceled)
    }

    @Test
    fun afterBootEveryActiveReminderGetsItsAlarmAgain() {
        // A one-off reminder with a fixed date and time; the other two reminders use TestSupport's
        // defaults for these.
        val once = TestSupport.storeReminder(context, "Once", date = "1/2/2031", time = "8:30")
        val repeating = TestSupport.storeReminder(context, "Twice a day", repeat = "true", repeatNo = "12")
        // An inactive reminder must get no alarm after boot.
        TestSupport.storeReminder(context, "Off", active = "false")

        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        // The boot broadcast only schedules one job for BootJobService, and the test then runs
        // that job itself.
        val job = context.getSystemService(JobScheduler::class.java)!!.allPendingJobs.single()
        assertEquals(BootJobService::class.java.name, job.service.className)
        // onStartJob is called with null parameters, and the alarms are in place when it returns.
        Robolectric.setupService(BootJobService::class.java).onStartJob(null as JobParameters?)

        val alarms = shadowOf(alarmManager).scheduledAlarms
        assertEquals(2, alarms.size)
        val byId = alarms.associateBy { shadowOf(it.operation).savedIntent.getIntExtra("Reminder_ID", 0) }
        val expected = Calendar.getInstance().apply { set(2031, Calendar.FEBRUARY, 1, 8, 30, 0) }
        // Calendar.set keeps the current milliseconds, so the times are compared in whole seconds.
        assertEquals(expected.timeInMillis / 1000, byId[once]!!.triggerAtTime / 1000)
        // Interval 0 marks a one-shot alarm, while the repeating reminder's count of 12 comes back
        // as 12 hours.
        assertEquals(0L, byId[once]!!.interval)
        assertEquals(12 * 3_600_000L, byId[repeating]!!.interval)
    }

    @Test
    fun afterBootEachRepeatUnitGivesItsInterval() {
        // Month counts as 30 days, since 30 × 86,400,000 = 2,592,000,000 ms, and Week counts as 7
        // days.
        val units = mapOf("Minute" to 60_000L, "Hour" to 3_600_000L, "Day" to 86_400_000L,
            "Week" to 604_800_000L, "Month" to 2_592_000_000L)
        val ids = units.keys.associateWith { TestSupport.storeReminder(context, it, repeat = "true", repeatNo = "2", repeatType = it) }
        Robolectric.setupService(BootJobService::class.java).onStartJob(null as JobParameters?)

        val intervals = shadowOf(alarmManager).scheduledAlarms
            .associate { shadowOf(it.operation).savedIntent.getIntExtra("Reminder_ID", 0) to it.interval }
        // Each reminder repeats every 2 units, so Hour, for example, expects 7,200,000 ms.
        for ((unit, millis) in units) assertEquals(unit, 2 * millis, intervals[ids[unit]])
    }

    @Test
    fun dailyReminderIsQueuedOnlyWithBothFlagsAndEachRunQueuesTheNext() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Each case sets only one of the two flags, and neither case queues daily work.
        for ((active, daily) in listOf(false to true, true to false)) {
            prefs.edit().putBoolean("reminder_active", active).putBoolean("activate_daily", daily).commit()
            DailyReminderServiceHelperNew.setup(context)
            assertTrue(TestSupport.uniqueWork(context, DailyReminderServiceNew.TAG).isEmpty())
        }

        prefs.edit().putBoolean("reminder_active", true).putBoolean("activate_daily", true).commit()
        DailyReminderServiceHelperNew.setup(context)
        val first = TestSupport.uniqueWork(context, DailyReminderServiceNew.TAG).single()
        assertEquals(WorkInfo.State.ENQUEUED, first.state)

        val workSpecs = WorkManagerImpl.getInstance(context).workDatabase.workSpecDao()
        // The WorkSpec is read on a separate thread to get the request's initial delay.
        val delay = Executors.newSingleThreadExecutor().submit<Long> { workSpecs.getWorkSpec(first.id.toString())!!.initialDelay }.get()
        // The next 19:00 is today, or tomorrow once 19:00 has passed; at 20:30, for example, it is
        // 22.5 hours ahead.
        val next = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 19); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
            if (before(Calendar.getInstance())) add(Calendar.DAY_OF_MONTH, 1)
        }
        // The current time plus the delay must land within 5 seconds of that 19:00.
        assertTrue(Math.abs(System.currentTimeMillis() + delay - next.timeInMillis) < 5_000)

        // A run of the worker (here without the wait) sets up its channel and queues the next one.
        WorkManager.getInstance(context).enqueueUniqueWork("run", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(DailyReminderServiceNew::class.java))
        assertEquals(WorkInfo.State.SUCCEEDED, TestSupport.runUniqueWork(context, "run"))
        assertNotNull(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(DailyReminderServiceNew.CHANNEL_NOTIFICATION_ONE_ID))
        // After the run, the one entry under TAG is a new request, and it is enqueued.
        val second = TestSupport.uniqueWork(context, DailyReminderServiceNew.TAG).single()
        assertTrue(second.id != first.id && second.state == WorkInfo.State.ENQUEUED)

        // Cancelling leaves the entry under TAG in the CANCELLED state.
        DailyReminderServiceHelperNew.cancel(context)
        assertEquals(WorkInfo.State.CANCELLED, TestSupport.uniqueWork(context, DailyReminderServiceNew.TAG).single().state)
    }
}
