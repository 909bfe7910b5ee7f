package com.zentario.myreminder.components

import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

/**
 * Shows the preview of the camera it is given on its surface.
 */
class CameraPreview(context: Context?, private var mCamera: Camera?) : SurfaceView(context),
    SurfaceHolder.Callback {

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        refreshCamera(mCamera)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        refreshCamera(mCamera)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    /**
     * Stops the running preview, if any, and starts it again with the given camera.
     */
    fun refreshCamera(camera: Camera?) {
        try {
            mCamera?.stopPreview()
        } catch (e: RuntimeException) {
            // there was no preview running
        }
        setCamera(camera)
        try {
            mCamera?.setPreviewDisplay(holder)
            mCamera?.startPreview()
        } catch (e: IOException) {
            Log.e("CameraPreview", " $e")
        }
    }

    fun setCamera(camera: Camera?) {
        mCamera = camera
    }
}
