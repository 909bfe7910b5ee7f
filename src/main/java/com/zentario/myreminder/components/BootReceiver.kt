package com.zentario.myreminder.components

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zentario.myreminder.services.Util

/**
 * Enabled once an alarm is set; after a reboot it schedules BootJobService, which sets every
 * stored reminder's alarm again.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            Util.scheduleJob(context)
        }
    }
}
