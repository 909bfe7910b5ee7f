/*
 * Seeds one repeating reminder, starts whatever activity the manifest marks as launcher and checks
 * its toolbar title, list size and on-screen texts. The fixed qualifiers give the window a known
 * size, and native graphics mode lets the draw produce real pixels. tearDown resets WorkManager
 * after each test.
 */
package com.zentario.myreminder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: runs the manifest's launcher activity, draws its screen to target/start.png and
 * prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @After
    fun tearDown() = TestSupport.resetWorkManager()

    @Test
    fun launcherOpensWithToolbarAndList() {
        val context = RuntimeEnvironment.getApplication()
        // Stored before the activity starts so the list finds it at setup; the last assertion
        // expects these repeat values to show as "Every 2 Day".
        TestSupport.storeReminder(context, "Water the plants", repeat = "true", repeatNo = "2", repeatType = "Day")
        // The launcher is looked up rather than named, so the test follows the manifest; the !!
        // fails the test if none is declared.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() takes the activity through its lifecycle up to visible, so the decor view is
        // laid out before it is measured and drawn.
        val activity = Robolectric.buildActivity(launcher, launch).setup().get() as AppCompatActivity

        assertEquals("MyReminder", activity.supportActionBar!!.title)
        val list = activity.findViewById<RecyclerView>(R.id.reminder_list)!!
        // One item for the one stored reminder, assuming the database starts empty.
        assertEquals(1, list.adapter!!.itemCount)

        val screen = activity.window.decorView
        // createBitmap throws if either dimension is zero, so this also fails when layout never
        // happened.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(screen, texts)
        println("Screen of ${launcher.simpleName}: $texts")
        assertTrue(texts.containsAll(listOf("MyReminder", "Water the plants", "Every 2 Day")))
    }

    /**
     * Depth-first walk: a view that is not VISIBLE skips its whole subtree, and empty texts are
     * left out.
     */
    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
