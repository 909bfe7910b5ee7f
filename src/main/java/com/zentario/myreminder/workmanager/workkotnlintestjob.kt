/*
 * Queues a one-time PushWorker job for one reminder through WorkManager and passes the reminder id
 * as input data. mReceivedID must be set before noti is called, since it also forms the unique
 * work name.
 */
package com.zentario.myreminder.workmanager

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.PowerManager
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class workkotnlintestjob(private val _context: Context){

    val TAG = "ReminderAlarmWorker"
    var mPendingIntent: PendingIntent? = null
    var mAlarmManager: AlarmManager? = null
    var wakeLock: PowerManager.WakeLock? = null
    var mReceivedID = 0

    fun noti() {
        // With the default id 0 the name is ReminderAlarmWorker0. One name per reminder keeps jobs
        // for different reminders apart.
        val uniqueworkname = TAG + mReceivedID
        val MyData: Data = Data.Builder().putInt("reminderid_key", mReceivedID).build()

        // Create a Constraints object that defines when the task should run
        val constraints = Constraints.Builder()
            .setRequiresDeviceIdle(false)
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()

        // The job runs about two seconds after it is enqueued. If PushWorker asks for a retry, the
        // wait starts at 30 seconds and doubles each time.
        val pushWorkRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<PushWorker>()
            .setInputData(MyData)
            .setConstraints(constraints)
            .setInitialDelay(2, TimeUnit.SECONDS)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                30000L,
                TimeUnit.MILLISECONDS
            )
            .build()

        // REPLACE cancels any pending or running job with the same name and queues this one
        // instead, so calling noti twice for one reminder leaves a single job.
        WorkManager.getInstance(_context).enqueueUniqueWork(
            uniqueworkname,
            ExistingWorkPolicy.REPLACE, pushWorkRequest
        )

        Log.e("Reminder", "Setting up workmanager ")
    }

    fun notiperiodic() {

    }


}
