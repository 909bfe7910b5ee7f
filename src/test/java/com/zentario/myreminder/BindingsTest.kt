/*
 * Inflates every generated view binding found in the databinding source folder and checks that
 * each of its public View fields is set.
 */
package com.zentario.myreminder

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /** Every view binding inflates its layout under the app's theme and binds every view it names. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Layouts are inflated under AppTheme so that the theme attributes they use resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // The path is relative to the test's working directory; list() returns null, and !!
        // throws, when the folder is missing.
        val names = File("src/main/java/com/zentario/myreminder/databinding").list()!!.map { it.removeSuffix(".java") }
        for (name in names.sorted()) {
            val binding = Class.forName("com.zentario.myreminder.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
            for (field in binding.javaClass.fields) {
                // Only View fields are checked, and a failure message names both the binding and
                // the field.
                if (View::class.java.isAssignableFrom(field.type)) assertNotNull("$name.${field.name}", field.get(binding))
            }
        }
    }
}
