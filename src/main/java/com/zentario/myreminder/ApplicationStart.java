package com.zentario.myreminder;

import android.app.Application;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;

/**
 * The application. It hands WorkManager its configuration, so WorkManager starts on first use,
 * and gives the notification settings kept in the default SharedPreferences.
 */
public class ApplicationStart extends Application implements Configuration.Provider {

    public static final String KEY_RINGTONE = "ringtone";
    public static final String KEY_VIBRATE = "vibrate";

    private static ApplicationStart instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * The chosen notification sound, or the system's default notification sound.
     */
    public static String getRingtone() {
        return PreferenceManager.getDefaultSharedPreferences(instance).getString(KEY_RINGTONE,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
    }

    public static boolean isVibrate() {
        return PreferenceManager.getDefaultSharedPreferences(instance).getBoolean(KEY_VIBRATE, true);
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
