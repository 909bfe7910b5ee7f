/*
 * Shared test helpers: they clear WorkManager's static instances, read unique work by name, drive
 * it to a finished state and seed a reminder into the app database. runUniqueWork polls uniqueWork
 * while advancing the paused main looper. Reset WorkManager after every test that touches it.
 */
package com.zentario.myreminder

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zentario.myreminder.Database.Reminder
import com.zentario.myreminder.Database.ReminderDatabase
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Test helpers: WorkManager's static instance outlives a test's Application, so it is reset. */
object TestSupport {

    fun resetWorkManager() {
        // Each private static is read by reflection, its database closed if one is set, then
        // nulled; a null field passes through the safe calls.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            val field = WorkManagerImpl::class.java.getDeclaredField(name)
            field.isAccessible = true
            (field.get(null) as WorkManagerImpl?)?.workDatabase?.close()
            field.set(null, null)
        }
    }

    fun uniqueWork(context: Context, name: String): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()

    /** Moves the clock past the work's delay and waits, idling the main looper, until it ends. */
    fun runUniqueWork(context: Context, name: String): WorkInfo.State {
        // A 20 s wall-clock limit. Each pass advances the looper by 1 s, so a 30 s delay needs
        // about 30 passes, and the 20 ms sleep gives background threads time.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // Only the first WorkInfo is checked; it is null until the work is enqueued.
            val state = uniqueWork(context, name).firstOrNull()?.state
            if (state != null && state.isFinished) return state
            Thread.sleep(20)
        }
        // fail throws an AssertionError; the throw after it only satisfies the return type.
        fail("work $name did not finish")
        throw IllegalStateException()
    }

    fun storeReminder(
        context: Context, title: String, date: String = "24/12/2030", time: String = "9:05",
        repeat: String = "false", repeatNo: String = "1", repeatType: String = "Hour", active: String = "true",
        type: String = "Text", photo: String = ""
    ): Int = ReminderDatabase(context).use {
        // Id 0 is passed in; use closes the database after the insert, and addReminder's result is
        // returned.
        it.addReminder(Reminder(0, title, date, time, repeat, repeatNo, repeatType, active, type, photo, ""))
    }
}
