/*
 * Drives the app's screens under Robolectric: the reminder list, adding a reminder through its
 * date, time and repeat dialogs, adding one from a camera photo, and editing a stored one. Each
 * test works through views, dialogs and the toolbar menu as a user would, then checks the database
 * rows and the alarms in the shadow AlarmManager. save() presses the first toolbar menu item,
 * which saves the reminder on the add and edit screens. WorkManager is reset after each test.
 */
package com.zentario.myreminder

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zentario.myreminder.Database.ReminderDatabase
import com.zentario.myreminder.premiumversion.SubscriptionActivityMulti
import com.zentario.myreminder.view.CameraActivity
import com.zentario.myreminder.view.MainActivity
import com.zentario.myreminder.view.ReminderAddActivity
import com.zentario.myreminder.view.ReminderEditActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Defined as a getter, so each read returns the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)!!).scheduledAlarms

    @After
    fun tearDown() = TestSupport.resetWorkManager()

    /**
     * Reads every stored row, and use closes the database afterwards.
     */
    private fun stored() = ReminderDatabase(context).use { it.allReminders }

    private fun save(activity: ReminderAddActivity) {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
    }

    @Test
    fun listShowsStoredRemindersOrOnlyTheEmptyText() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.reminder_list)!!
        val empty = activity.findViewById<TextView>(R.id.no_reminder_text)!!
        // With no reminders, only the empty text shows and the list has no items.
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, list.adapter!!.itemCount)

        TestSupport.storeReminder(context, "Dentist")
        val id = TestSupport.storeReminder(context, "Gym", repeat = "true", repeatNo = "2", repeatType = "Week")
        // After a pause and resume the list holds the new rows; idling the main looper lets the
        // RecyclerView lay them out.
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, empty.visibility)
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 holds the second stored reminder.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Gym", row.findViewById<TextView>(R.id.recycle_title)!!.text)
        // Dates show as day/month/year, and the minutes keep their leading zero while the hour has
        // none.
        assertEquals("24/12/2030 9:05", row.findViewById<TextView>(R.id.recycle_date_time)!!.text)
        // The repeat line joins count and unit, so 2 and Week give Every 2 Week.
        assertEquals("Every 2 Week", row.findViewById<TextView>(R.id.recycle_repeat_info)!!.text)
        assertEquals("Text", row.findViewById<TextView>(R.id.type_info)!!.text)

        // Tapping a row opens the edit screen with that reminder's ID.
        row.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ReminderEditActivity::class.java.name, edit.component!!.className)
        assertEquals(id, edit.getIntExtra("Reminder_ID", 0))
        activity.findViewById<View>(R.id.add_reminder)!!.performClick()
        assertEquals(ReminderAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.add_reminder_capture)!!.performClick()
        assertEquals(CameraActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        // On the list screen, the first menu item is Go premium, and it opens the subscription
        // screen.
        assertEquals("Go premium", toolbar.menu.getItem(0).title)
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        assertEquals(SubscriptionActivityMulti::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addingStoresTheReminderAsBootReadsItAndSetsItsAlarm() {
        val activity = Robolectric.buildActivity(ReminderAddActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.reminder_title)!!.setText("Dentist")
        // Each dialog is taken from ShadowDialog and confirmed with its positive button.
        activity.findViewById<View>(R.id.date)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2031, Calendar.JANUARY, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(R.id.time)!!.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 5) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.findViewById<Switch>(R.id.repeat_switch)!!.isChecked = true
        activity.findViewById<View>(R.id.RepeatNo)!!.performClick()
        val countDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The count dialog's EditText is found by searching its view tree.
        findEditText(countDialog.window!!.decorView)!!.setText("3")
        countDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.findViewById<View>(R.id.RepeatType)!!.performClick()
        val typeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Idle the looper first so the type dialog's list has its items before one is clicked.
        ShadowLooper.idleMainLooper()
        // The item at index 2 is Day, as the repeat text then shows.
        typeDialog.listView.performItemClick(null, 2, 2)
        assertEquals("Every 3 Day", activity.findViewById<TextView>(R.id.set_repeat)!!.text)
        save(activity)

        val reminder = stored().single()
        // Every field is stored as a string, e.g. repeat true and count 3; the time keeps its
        // padded minutes, as in 7:05.
        assertEquals(listOf("Dentist", "15/1/2031", "7:05", "true", "3", "Day", "true", "Text"),
            listOf(reminder.title, reminder.date, reminder.time, reminder.repeat, reminder.repeatNo,
                reminder.repeatType, reminder.active, reminder.type))
        val alarm = alarms.single()
        // Three days is 3 × 86,400,000 ms.
        assertEquals(3 * 86_400_000L, alarm.interval)
        assertEquals(reminder.getID(), shadowOf(alarm.operation).savedIntent.getIntExtra("Reminder_ID", 0))
        // A successful save closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aReminderWithoutTitleIsNotStored() {
        val activity = Robolectric.buildActivity(ReminderAddActivity::class.java).setup().get()
        save(activity)
        assertTrue(stored().isEmpty())
        assertTrue(alarms.isEmpty())
        // Without a title nothing is stored or scheduled; a toast asks for a title and the screen
        // stays open.
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aReminderFromTheCameraKeepsItsPhoto() {
        val photo = File(context.filesDir, "IMG_test.jpg")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A tipe of Capture together with a capture path is how the camera screen hands over its
        // photo.
        val intent = Intent(context, ReminderAddActivity::class.java).putExtra("tipe", "Capture").putExtra("capture", photo.path)
        val activity = Robolectric.buildActivity(ReminderAddActivity::class.java, intent).setup().get()
        val image = activity.findViewById<ImageView>(R.id.imgCapture)!!
        // The photo is shown on the screen and later stored as the reminder's photo path.
        assertEquals(View.VISIBLE, image.visibility)
        assertNotNull(image.drawable)
        activity.findViewById<EditText>(R.id.reminder_title)!!.setText("Parking spot")
        save(activity)

        val reminder = stored().single()
        assertEquals("Capture", reminder.type)
        assertEquals(photo.path, reminder.photo)
        assertEquals("false", reminder.repeat)
        // With repeat off, the alarm is one-shot with interval 0.
        assertEquals(0L, alarms.single().interval)
    }

    @Test
    fun editingShowsTheReminderAndSavingUpdatesIt() {
        // Stored with repeat set to every 2 Week, so the edit screen can show those values filled
        // in.
        val id = TestSupport.storeReminder(context, "Dentist", repeat = "true", repeatNo = "2", repeatType = "Week")
        val intent = Intent(context, ReminderEditActivity::class.java).putExtra("Reminder_ID", id)
        val activity = Robolectric.buildActivity(ReminderEditActivity::class.java, intent).setup().get()
        val title = activity.findViewById<EditText>(R.id.reminder_title)!!
        assertEquals("Dentist", title.text.toString())
        assertEquals("24/12/2030", activity.findViewById<TextView>(R.id.set_date)!!.text)
        assertEquals("9:05", activity.findViewById<TextView>(R.id.set_time)!!.text)
        assertTrue(activity.findViewById<Switch>(R.id.repeat_switch)!!.isChecked)
        assertEquals("Every 2 Week", activity.findViewById<TextView>(R.id.set_repeat)!!.text)

        title.setText("Dentist at 10")
        // Turning repeat off before saving must update the row in place.
        activity.findViewById<Switch>(R.id.repeat_switch)!!.isChecked = false
        save(activity)

        val reminder = stored().single()
        // The ID is the same, so the row was updated rather than added.
        assertEquals(id, reminder.getID())
        assertEquals("Dentist at 10", reminder.title)
        assertEquals("false", reminder.repeat)
        // Exactly one alarm exists, and it is set for this reminder's ID.
        val alarm = alarms.single()
        assertEquals(id, shadowOf(alarm.operation).savedIntent.getIntExtra("Reminder_ID", 0))
        val expected = Calendar.getInstance().apply { set(2030, Calendar.DECEMBER, 24, 9, 5, 0) }
        // Calendar.set keeps the current milliseconds, so trigger times are compared in whole
        // seconds.
        assertEquals(expected.timeInMillis / 1000, alarm.triggerAtTime / 1000)
    }

    /**
     * Searches the view tree depth-first and returns the first EditText it finds, or null.
     */
    private fun findEditText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }
}
