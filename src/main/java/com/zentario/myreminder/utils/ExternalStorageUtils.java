package com.zentario.myreminder.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for files inside the app's external files directory.
 */
public class ExternalStorageUtils {

    void deleteExternalStoragePrivatePicture(Context context) {
        // Create a path where we will place our picture in the app's
        // private pictures directory and delete the file.  If external
        // storage is not currently mounted this will fail.
        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; nothing is
        // deleted then.
        if (path != null) {
            File file = new File(path, "DemoPicture.jpg");
            file.delete();
        }
    }


    boolean hasExternalStoragePrivatePicture(Context context) {
        // Create a path where we will place our picture in the app's
        // private pictures directory and check if the file exists.  If
        // external storage is not currently mounted this will think the
        // picture doesn't exist.
        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (path != null) {
            File file = new File(path, "DemoPicture.jpg");

            return file.exists();
        }
        return false;
    }


    /**
     * Always writes the same file name, so each call replaces the previous share picture. Returns
     * false when the picture could not be written.
     */
    public static boolean createExternalBitmap(Bitmap bitmap, Context context) {


        File path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(path,"sharepicture.jpg" );
        if(file.exists()) file.delete();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Encoded as PNG; the quality value has no effect for a lossless format.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);


        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing happens in finally so the handle is released even when opening or writing
            // throws; a null stream means opening failed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * getExternalFilesDir(null) gives the root of the app's external files directory rather than a
     * typed subfolder.
     */
    void deleteExternalStoragePrivateFile(Context context) {
        // Create a path where we will place our private file on external
        // storage.
        File file = new File(context.getExternalFilesDir(null), "DemoFile.jpg");
        file.delete();
    }

    boolean hasExternalStoragePrivateFile(Context context) {
        // Create a path where we will place our private file on external
        // storage.
        File file = new File(context.getExternalFilesDir(null), "DemoFile.jpg");
        return file.exists();
    }

    /**
     * Copies in 1024-byte chunks. Both streams are closed even when copying fails, and false is
     * returned then.
     */
    public static boolean copyFile(String inputPath, String outputPath) {

        try (InputStream in = new FileInputStream(inputPath);
             OutputStream out = new FileOutputStream(outputPath)) {

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream; only the bytes actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            // write the output file (You have now copied the file)
            out.flush();
            return true;


        } catch (Exception e) {
            return false;
        }

    }
}
