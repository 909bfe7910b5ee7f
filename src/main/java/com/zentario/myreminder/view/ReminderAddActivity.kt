package com.zentario.myreminder.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zentario.myreminder.Database.Reminder
import com.zentario.myreminder.Database.ReminderDatabase
import com.zentario.myreminder.R
import com.zentario.myreminder.components.AlarmReceiverWorker
import com.zentario.myreminder.databinding.ActivityEditReminderBinding
import com.zentario.myreminder.services.BootJobService
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Adds a reminder: title, date, time and repetition, stored in the forms BootJobService reads
 * back, with its alarm set. Opened from CameraActivity, it keeps the picture's type and path.
 */
open class ReminderAddActivity : AppCompatActivity() {

    protected lateinit var binding: ActivityEditReminderBinding
    protected val mCalendar: Calendar = Calendar.getInstance()
    protected var mReminderID = 0
    protected var mRepeat = "false"
    protected var mRepeatNo = "1"
    protected lateinit var mRepeatType: String
    protected lateinit var mType: String
    protected var mPhoto = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mRepeatType = getString(R.string.text_hour)
        mType = intent.getStringExtra("tipe") ?: getString(R.string.type_text)
        mPhoto = intent.getStringExtra("capture") ?: ""
        loadReminder()
        binding.repeatSwitch.isChecked = mRepeat == "true"
        if (mPhoto.isNotEmpty()) {
            binding.imgCapture.setImageBitmap(BitmapFactory.decodeFile(mPhoto))
            binding.imgCapture.visibility = View.VISIBLE
        }
        showValues()

        binding.toolbar.setTitle(R.string.add_reminder)
        binding.toolbar.menu.add(R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        binding.toolbar.setOnMenuItemClickListener {
            saveReminder()
            true
        }
        binding.date.setOnClickListener {
            DatePickerDialog(this, { _, year, month, day ->
                mCalendar.set(year, month, day)
                showValues()
            }, mCalendar[Calendar.YEAR], mCalendar[Calendar.MONTH], mCalendar[Calendar.DAY_OF_MONTH]).show()
        }
        binding.time.setOnClickListener {
            TimePickerDialog(this, { _, hour, minute ->
                mCalendar.set(Calendar.HOUR_OF_DAY, hour)
                mCalendar.set(Calendar.MINUTE, minute)
                showValues()
            }, mCalendar[Calendar.HOUR_OF_DAY], mCalendar[Calendar.MINUTE], true).show()
        }
        binding.repeatSwitch.setOnCheckedChangeListener { _, checked ->
            mRepeat = checked.toString()
            showValues()
        }
        binding.RepeatNo.setOnClickListener {
            val input = EditText(this)
            input.inputType = InputType.TYPE_CLASS_NUMBER
            input.setText(mRepeatNo)
            AlertDialog.Builder(this).setTitle(R.string.label_repeat_no).setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (input.text.isNotBlank()) {
                        mRepeatNo = input.text.toString().trim()
                        showValues()
                    }
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        binding.RepeatType.setOnClickListener {
            val types = arrayOf(
                getString(R.string.text_minute), getString(R.string.text_hour), getString(R.string.text_day),
                getString(R.string.text_week), getString(R.string.text_month)
            )
            AlertDialog.Builder(this).setTitle(R.string.label_repeat_type).setItems(types) { _, which ->
                mRepeatType = types[which]
                showValues()
            }.show()
        }
    }

    /**
     * Fills the fields from a stored reminder; a new one has none.
     */
    protected open fun loadReminder() {
    }

    /**
     * Stores the reminder and returns its id.
     */
    protected open fun storeReminder(reminder: Reminder): Int =
        ReminderDatabase(this).use { it.addReminder(reminder) }

    private fun showValues() {
        binding.setDate.text = SimpleDateFormat(DATE_PATTERN, Locale.US).format(mCalendar.time)
        binding.setTime.text = SimpleDateFormat(TIME_PATTERN, Locale.US).format(mCalendar.time)
        binding.setRepeat.text = repeatInfo(this, mRepeat, mRepeatNo, mRepeatType)
        binding.setRepeatNo.text = mRepeatNo
        binding.setRepeatType.text = mRepeatType
    }

    private fun saveReminder() {
        val title = binding.reminderTitle.text.toString().trim()
        if (title.isEmpty()) {
            Toasty.error(this, getString(R.string.title_missing), Toast.LENGTH_SHORT).show()
            return
        }
        mCalendar.set(Calendar.SECOND, 0)
        // The date and time are stored as showValues() shows them.
        val reminder = Reminder(
            mReminderID, title, binding.setDate.text.toString(), binding.setTime.text.toString(),
            mRepeat, mRepeatNo, mRepeatType, "true", mType, mPhoto, ""
        )
        val id = storeReminder(reminder)
        if (mRepeat == "true") {
            AlarmReceiverWorker().setRepeatAlarm(this, mCalendar, id, repeatTime())
        } else {
            AlarmReceiverWorker().setAlarm(this, mCalendar, id)
        }
        finish()
    }

    /**
     * The repeat interval in milliseconds, with the units BootJobService uses after a boot.
     */
    private fun repeatTime(): Long = mRepeatNo.toLong() * when (mRepeatType) {
        getString(R.string.text_minute) -> BootJobService.milMinute
        getString(R.string.text_hour) -> BootJobService.milHour
        getString(R.string.text_day) -> BootJobService.milDay
        getString(R.string.text_week) -> BootJobService.milWeek
        else -> BootJobService.milMonth
    }

    companion object {
        const val DATE_PATTERN = "d/M/yyyy"
        const val TIME_PATTERN = "H:mm"

        fun repeatInfo(context: Context, repeat: String, repeatNo: String, repeatType: String): String =
            if (repeat == "true") context.getString(R.string.repeat_every, repeatNo, repeatType)
            else context.getString(R.string.repeat_off)
    }
}
