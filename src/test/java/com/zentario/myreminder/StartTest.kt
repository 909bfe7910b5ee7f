package com.zentario.myreminder

import android.view.View
import com.zentario.myreminder.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensWithToolbarAndList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("MyReminder", activity.supportActionBar!!.title)
        val list = activity.findViewById<View>(R.id.reminder_list)!!
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_reminder_text)!!.visibility)
    }
}
