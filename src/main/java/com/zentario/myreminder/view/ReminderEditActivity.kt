/*
 * Reuses the add screen for a stored reminder: it fills the screen's fields from that reminder's
 * database row and, on save, updates that row instead of inserting a new one.
 */
package com.zentario.myreminder.view

import com.zentario.myreminder.Database.Reminder
import com.zentario.myreminder.Database.ReminderDatabase
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The reminder screen for the stored reminder given as "Reminder_ID": saving updates it and sets
 * its alarm again.
 */
class ReminderEditActivity : ReminderAddActivity() {

    override fun loadReminder() {
        mReminderID = intent.getIntExtra("Reminder_ID", 0)
        // With no row for the ID, the fields keep the add screen's defaults.
        val reminder = ReminderDatabase(this).use { it.getReminder(mReminderID) } ?: return
        binding.reminderTitle.setText(reminder.title)
        mCalendar.time = SimpleDateFormat("$DATE_PATTERN $TIME_PATTERN", Locale.US)
            .parse("${reminder.date} ${reminder.time}")!!
        mRepeat = reminder.repeat
        mRepeatNo = reminder.repeatNo
        mRepeatType = reminder.repeatType
        mType = reminder.type
        mPhoto = reminder.photo
    }

    override fun storeReminder(reminder: Reminder): Int {
        ReminderDatabase(this).use { it.updateReminder(reminder) }
        // Returning the existing ID keeps the alarm tied to the same reminder.
        return mReminderID
    }
}
