/*
 * Shows the notification for one reminder when its work runs. The reminder id comes from the work
 * input and the title from ReminderDatabase, and tapping the notification opens
 * ReminderEditActivity over MainActivity. The notification is posted on a channel tied to the
 * chosen ringtone, and the ringtone and vibration settings come from ApplicationStart. All of the
 * notification work sits in one try block, so any exception there is logged and the worker still
 * reports success.
 */
package com.zentario.myreminder.workmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zentario.myreminder.ApplicationStart;
import com.zentario.myreminder.Database.Reminder;
import com.zentario.myreminder.Database.ReminderDatabase;
import com.zentario.myreminder.R;
import com.zentario.myreminder.view.MainActivity;
import com.zentario.myreminder.view.ReminderEditActivity;

public class PushWorker extends Worker {

    public PushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
    }

    // Notification
    PendingIntent mPendingIntent;
    /**
     * Set from the input in doWork before sendAlarmNoti reads it; it serves as the database key,
     * the PendingIntent request code and the notification id.
     */
    int mReceivedID;
    private Context mContext;

    //Workmanager
    public static final String CHANNEL_ONE_ID = "com.zentario.myremindernew";
    public static final String CHANNEL_ONE_NAME = "Channel Reminders";


    @NonNull
    @Override
    public Result doWork() {


        Log.e("Reminder", "Worker startet" );
        Data input = getInputData();
        // A missing "reminderid_key" yields -1.
        mReceivedID = input.getInt("reminderid_key", -1);
        sendAlarmNoti(mContext);

        // Success is returned even if sendAlarmNoti failed, so WorkManager does not retry the
        // notification.
        return Result.success();
    }

    @Override
    public void onStopped() {
       Log.e("Reminder", "Worker stopped" );
    }

    public void sendAlarmNoti(Context context) {
        try {

            ReminderDatabase rb = new ReminderDatabase(context);
            Reminder reminder = rb.getReminder(mReceivedID);
            // Create pending intent and wrap our intent
            Intent main = new Intent(context, MainActivity.class);
            // getActivities starts both intents as one task with MainActivity underneath, so
            // pressing Back from the editor returns to MainActivity.
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent intent = new Intent(context, ReminderEditActivity.class);
            intent.putExtra("Reminder_ID", mReceivedID);
            // The reminder id is the request code, so FLAG_CANCEL_CURRENT cancels only this
            // reminder's earlier PendingIntent. FLAG_IMMUTABLE is required from API 31.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, mReceivedID, new Intent[]{main, intent},
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            String title = reminder.getTitle();

            // Create notification
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Uri notificationSound = Uri.parse(ApplicationStart.getRingtone());

            // Only the logging is guarded here; a failure anywhere else falls through to the outer
            // catch.
            try {
                Log.e("Reminder"," Ringtone uri is "+ notificationSound.toString());
            } catch (Exception et){
                et.printStackTrace();
            }
            // A channel's sound is fixed when it is first created, so each ringtone gets its own
            // channel id and a later change of ringtone takes effect.
            String channelId = CHANNEL_ONE_ID + notificationSound.hashCode();
            // Below API 26 there are no channels, and the builder's setSound supplies the sound;
            // from API 26 on, the channel's sound is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel notificationChannelOne = new NotificationChannel(channelId, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);

                notificationChannelOne.enableLights(true);
                notificationChannelOne.setLightColor(Color.RED);


                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                notificationChannelOne.setSound(notificationSound, audioAttributes);
                notificationChannelOne.setShowBadge(true);
                notificationChannelOne.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                nm.createNotificationChannel(notificationChannelOne);

            }

            // The same channel id is passed on every API level, and NotificationCompat ignores it
            // below API 26.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_alarm_on_white_24dp);
            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setTicker(title);
            builder.setContentText(title);
            builder.setSound(notificationSound);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            // Notification style
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(title));
            // Add large icon
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.notificationlarge));
            // The notification is posted below with the reminder id as its id, so a new alert for
            // the same reminder replaces one still showing instead of adding another.
            Notification noti = builder.build();


            // When vibration is enabled, the device vibrates directly for 4000 ms, and the
            // notification also gets the default vibration flag.
            if (ApplicationStart.isVibrate()) {
                Log.e("Reminder vibrate", "is true");
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(4000);
                noti.defaults |= Notification.DEFAULT_VIBRATE;
            }

            // Notify
            nm.notify(mReceivedID, noti);
            Log.e("Current notify send"," ");

        } catch (Exception e) {
            Log.e("Error Alarmreceiver", " " + e.toString());
        }
    }
}
