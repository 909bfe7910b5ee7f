/*
 * Checks the camera screen with Robolectric's camera shadows. Tests register back and front
 * cameras, open CameraActivity, and then check which camera is open, that its preview is on the
 * screen's CameraPreview, and what happens on capture and on switch. JpegCamera replaces
 * takePicture so that a capture yields a real small JPEG with an EXIF orientation, and the saved
 * file can be decoded and measured. The camera feature is declared before each test, and camera
 * info is cleared after it so the next test starts with no cameras. The last test covers
 * ExternalStorageUtils' share picture and its file copy.
 */
package com.zentario.myreminder

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import androidx.exifinterface.media.ExifInterface
import com.zentario.myreminder.components.CameraPreview
import com.zentario.myreminder.utils.ExternalStorageUtils
import com.zentario.myreminder.view.CameraActivity
import com.zentario.myreminder.view.ReminderAddActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The device's camera for these tests: its pictures are real 8x6 JPEG bytes, upside down (EXIF 3). */
@Implements(Camera::class)
class JpegCamera : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        // ExifInterface saves tags into a file, so the JPEG is written to a temp file first and
        // its bytes are read back with the tag in them.
        val file = File.createTempFile("taken", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "3"); saveAttributes() }
        // Only the JPEG callback is called, and it gets a null camera.
        jpeg?.onPictureTaken(file.readBytes(), null)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JpegCamera::class])
class CameraTest {

    private val context = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<CameraActivity>? = null

    @Before
    fun setUp() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
    }

    @After
    fun tearDown() {
        // Pauses the screen a test left open, if there is one, before the camera info is cleared.
        controller?.pause()
        ShadowCamera.clearCameraInfo()
    }

    private fun addCamera(id: Int, facing: Int) =
        ShadowCamera.addCameraInfo(id, Camera.CameraInfo().apply { this.facing = facing })

    private fun open(): CameraActivity {
        controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        return controller!!.get()
    }

    /**
     * mCamera is a static field of CameraActivity, so it is read with get(null).
     */
    private fun openCamera() = CameraActivity::class.java.getDeclaredField("mCamera")
        .apply { isAccessible = true }.get(null) as Camera

    private fun preview(activity: CameraActivity) =
        activity.findViewById<LinearLayout>(R.id.camera_preview)!!.getChildAt(0) as CameraPreview

    @Test
    fun showsTheBackCamerasPreviewAndCapturesAPhotoForANewReminder() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK)
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT)
        val activity = open()
        // With both cameras listed, the back camera, ID 0, is opened first.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        val camera = shadowOf(openCamera())
        assertTrue(camera.isPreviewing)
        assertSame(preview(activity).holder, camera.previewDisplay)

        activity.findViewById<View>(R.id.button_capture)!!.performClick()

        // Capturing starts ReminderAddActivity with tipe set to Capture and the saved file's path
        // in capture.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ReminderAddActivity::class.java.name, next.component!!.className)
        assertEquals("Capture", next.getStringExtra("tipe"))
        val photo = File(next.getStringExtra("capture")!!)
        assertEquals(context.getExternalFilesDir("Reminderfiles/Camera/"), photo.parentFile)
        assertTrue(photo.name.matches(Regex("IMG_\\d{8}_\\d{6}\\.jpg")))
        val picture = BitmapFactory.decodeFile(photo.path)
        // A half turn keeps the picture 8 wide and 6 high.
        assertEquals(listOf(8, 6), listOf(picture.width, picture.height))
        // After a capture the screen finishes and releases the camera.
        assertTrue(activity.isFinishing)
        assertTrue(camera.isReleased)
    }

    @Test
    fun switchGoesBetweenTheFrontAndTheBackCamera() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK)
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT)
        val activity = open()
        // Each switch click opens the other camera and moves the preview onto it: first ID 1, then
        // back to ID 0.
        activity.findViewById<View>(R.id.button_ChangeCamera)!!.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(openCamera()).isPreviewing)
        assertSame(preview(activity).holder, shadowOf(openCamera()).previewDisplay)
        activity.findViewById<View>(R.id.button_ChangeCamera)!!.performClick()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun withoutAFrontCameraTheSwitchIsHidden() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK)
        val activity = open()
        // With only a back camera, the screen shows a toast, hides the switch and stays on ID 0.
        assertEquals("The front camera does not exist !", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_ChangeCamera)!!.visibility)
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun externalStorageUtilsWriteTheSharePictureAndCopyFiles() {
        // Both calls write the same share file; the check for width 7 proves the later bitmap
        // replaced the 5-wide one.
        ExternalStorageUtils.createExternalBitmap(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888), context)
        ExternalStorageUtils.createExternalBitmap(Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888), context)
        val share = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "sharepicture.jpg")
        assertEquals(7, BitmapFactory.decodeFile(share.path).width)

        val copy = File(context.filesDir, "copy.jpg")
        // copyFile copies the file byte for byte.
        ExternalStorageUtils.copyFile(share.path, copy.path)
        assertArrayEquals(share.readBytes(), copy.readBytes())
    }
}
