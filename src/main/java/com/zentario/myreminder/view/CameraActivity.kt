/*
 * Shows a live camera preview, lets the user swap between front and back cameras, and saves a
 * captured photo as a re-encoded JPEG before handing its path to ReminderAddActivity. The open
 * camera is kept in the companion object: onResume opens it, chooseCamera reopens it after a
 * switch, and releaseCamera frees it on pause or back. Each time a camera is opened, a fresh
 * picture callback is made and CameraPreview is refreshed. The capture button starts autoFocus and
 * takePicture, and the callback decodes, rotates, writes and forwards the image.
 */
package com.zentario.myreminder.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import com.zentario.myreminder.R
import com.zentario.myreminder.components.CameraPreview
import com.zentario.myreminder.configs.FileDirectories
import com.getbase.floatingactionbutton.FloatingActionButton
import es.dmoral.toasty.Toasty
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class CameraActivity : Activity(){

    private var mPreview: CameraPreview? = null
    private var mPicture: Camera.PictureCallback? = null
    private var picName: String? = null
    private var myContext: Context? = null
    private var cameraPreview: LinearLayout? = null
    private var capture: FloatingActionButton? = null
    private var switchCamera: FloatingActionButton? = null
    /**
     * Tracks which camera is open. The two find methods set it as a side effect whenever they find
     * a match, even when their result is not used to open a camera.
     */
    private var cameraFront = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        myContext = this
        initialize()
    }

    /**
     * Returns the index of the first front-facing camera, or -1 when none exists. On a match it
     * also sets cameraFront to true.
     */
    private fun findFrontFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i
                cameraFront = true
                break
            }
        }
        return cameraId
    }

    /**
     * Returns the index of the first back-facing camera, or -1 when none exists. On a match it
     * also resets cameraFront to false.
     */
    private fun findBackFacingCamera(): Int {
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i
                cameraFront = false
                break
            }
        }
        return cameraId
    }

    override fun onResume() {
        super.onResume()
        if (!hasCamera(myContext)) {
            finish()
        }
        // releaseCamera in onPause leaves mCamera null, so every return to this screen reopens a
        // camera here.
        if (mCamera == null) {
            //if the front facing camera does not exist
            if (findFrontFacingCamera() < 0) {
                Toasty.error(this, "The front camera does not exist !", Toast.LENGTH_LONG).show()
                switchCamera!!.visibility = View.GONE
            }
            try {
                releaseCamera()
                // The front check above may have set cameraFront to true. This back search resets
                // it to false once a back camera is found, so the next switch goes to the front
                // camera.
                mCamera = Camera.open(findBackFacingCamera())
                mPicture = getPictureCallback()
                mPreview!!.refreshCamera(mCamera)
            } catch (e: RuntimeException) {
                Log.e("Camera on resume ", " $e")
            }
        }
    }

    /**
     * Re-enables the capture button when focusing ends, whether or not it succeeded, since both
     * callback arguments are ignored.
     */
    var myAutoFocusCallback = Camera.AutoFocusCallback { _, _ -> capture!!.isEnabled = true }

    fun initialize() {
        cameraPreview = findViewById(R.id.camera_preview)
        // On a first start mCamera may still be null here; onResume later hands the opened camera
        // to the preview through refreshCamera.
        mPreview = CameraPreview(myContext, mCamera)
        cameraPreview!!.addView(mPreview)
        capture = findViewById(R.id.button_capture)
        capture!!.setOnClickListener {
            try {
                // autoFocus and takePicture are started back to back, so the shot does not wait
                // for the focus callback.
                mCamera!!.autoFocus(myAutoFocusCallback)
                mCamera!!.takePicture(null, null, mPicture)
            } catch (e: RuntimeException) {
                Toasty.error(myContext!!, "An error occured. ", Toast.LENGTH_LONG).show()
                Log.v("Capture picture", " $e")
            }
        }

        switchCamera = findViewById(R.id.button_ChangeCamera)
        switchCamera!!.setOnClickListener {
                // With a single camera nothing is released or reopened; only a toast is shown.
                if (Camera.getNumberOfCameras() > 1) {
                    // The current camera is released before chooseCamera opens the other one.
                    releaseCamera()
                    chooseCamera()
                } else {
                    Toasty.info(myContext!!, "Camera switched", Toast.LENGTH_SHORT).show()
                }
        }
        }


        //Switches between the front and the back camera.
    fun chooseCamera() {
        //if the camera preview is the front
        if (cameraFront) {
            // On success findBackFacingCamera flips cameraFront to false, so the next switch goes
            // the other way. If no back camera is found, mCamera stays null after the release in
            // the click listener.
            val cameraId = findBackFacingCamera()
            if (cameraId >= 0) {
                //open the backFacingCamera
                //set a picture callback
                //refresh the preview
                mCamera = Camera.open(cameraId)
                mPicture = getPictureCallback()

                try {
                    val parameters: Camera.Parameters  = mCamera!!.getParameters()
                    val supportedFocusModes = parameters.getSupportedFocusModes()
                    // Continuous video focus is set only if the camera lists it as supported. Any
                    // failure while reading or writing parameters is caught, and the preview is
                    // refreshed anyway.
                    if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                    mCamera?.setParameters(parameters)
                } catch (exception: Exception) {
                    exception.stackTrace
                }

                mPreview!!.refreshCamera(mCamera)
            }
        } else {
            // Mirrors the back-camera branch, and findFrontFacingCamera sets cameraFront to true
            // on success.
            val cameraId = findFrontFacingCamera()
            if (cameraId >= 0) {
                //open the frontFacingCamera
                //set a picture callback
                //refresh the preview
                mCamera = Camera.open(cameraId)
                mPicture = getPictureCallback()

                try {
                    val parameters: Camera.Parameters  = mCamera!!.getParameters()
                    val supportedFocusModes = parameters.getSupportedFocusModes()
                    if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                    }
                    mCamera?.setParameters(parameters)
                } catch (exception: Exception) {
                    exception.stackTrace
                }

                mPreview!!.refreshCamera(mCamera)
            }
        }
    }


    override fun onPause(){
        super.onPause()
        // Releasing here sets mCamera to null, which is what makes onResume reopen it.
        releaseCamera()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        releaseCamera()
        finish()
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    private fun hasCamera(context: Context?): Boolean {
        // Checks only the system camera feature, not whether a camera of a given facing can be
        // opened.
        return context!!.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
    }

    //Handles the camera image capture process and stores the image in the app's external files directory.
    private fun getPictureCallback(): Camera.PictureCallback {
        // A new callback is built each time a camera is opened. It writes the rotated photo to a
        // timestamped file, then opens the reminder screen with that file's path.
        return Camera.PictureCallback { data: ByteArray?, camera: Camera? ->
            val pictureFile = outputMediaFile
                ?: return@PictureCallback
            try {
                val fileOut = FileOutputStream(pictureFile)
                // The same JPEG bytes are decoded to a bitmap here and read for EXIF on the next
                // line. The saved file is therefore a re-encoded bitmap, not a copy of the camera
                // bytes.
                var bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size)

                val exif= ExifInterface(ByteArrayInputStream(data))
                Log.e("Picturepath is ", pictureFile.absolutePath)
                Log.d("EXIF value", exif.getAttribute(ExifInterface.TAG_ORIENTATION).toString())
                // The orientation is read from the camera's JPEG bytes. EXIF orientations 6, 8 and 3
                // map to clockwise turns of 90, 270 and 180 degrees; a missing tag reads "0".
                if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("6", ignoreCase = true)) {
                    bitmap = rotate(bitmap!!, 90)
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("8", ignoreCase = true)) {
                    bitmap = rotate(bitmap!!, 270)
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("3", ignoreCase = true)) {
                    bitmap = rotate(bitmap!!, 180)
                } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equals("0", ignoreCase = true)) {
                    // A tag reading 0 is also turned 90 degrees. Any other value leaves the bitmap
                    // as decoded.
                    bitmap = rotate(bitmap!!, 90)
                }

                // Re-encodes at JPEG quality 100; the returned success flag is only logged below.
                val outImg = bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fileOut)

                fileOut.close()

                Log.d("Info",""+outImg)
            } catch (e: IOException) {
                // Writing failed: the error is shown and the preview starts again for another try.
                Toasty.error(myContext!!, "An error occured. ", Toast.LENGTH_LONG).show()
                mPreview!!.refreshCamera(mCamera)
                return@PictureCallback
            }

            // The file path is passed under "capture", and onBackPressed then releases the camera
            // and closes this screen.
            val intent1 = Intent(this@CameraActivity, ReminderAddActivity::class.java)
            intent1.putExtra("tipe", "Capture")
            intent1.putExtra("capture", pictureFile.toString())
            startActivity(intent1)
            onBackPressed()
        }
    }

    private val outputMediaFile: File?
        get() {
            // Names are precise to the second, so two captures within the same second map to the
            // same file name.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            return File(
                this.getExternalFilesDir(FileDirectories.DIRECTORY_MAIN_NEW_CAMERA),
                "IMG_$timeStamp.jpg"
            )
        }

    /**
     * The preview is given null before the camera is released. The shared field is then cleared,
     * so a later onResume or switch opens a new camera.
     */
    private fun releaseCamera() {
        if (mCamera != null) {
            //when on Pause, release camera in order to be used from other applications
            mPreview!!.setCamera(null)
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * createBitmap applies the rotation and shifts the result into view. For 90 or 270 degrees a w
     * by h bitmap comes back h by w, so 4000x3000 becomes 3000x4000. Filtering is on.
     */
    fun rotate(bitmap: Bitmap,degree:Int):Bitmap{
        val w = bitmap.getWidth()
        val h = bitmap.getHeight()
        val mtx = Matrix()
        mtx.setRotate(degree.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
    }


    companion object{
        /**
         * Because it sits in the companion object, the open camera is shared by every instance of
         * this activity and stays set until releaseCamera clears it.
         */
        private var mCamera: Camera? = null
    }


}
