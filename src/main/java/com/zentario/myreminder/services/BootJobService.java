/*
 * Re-arms the alarm of each stored reminder when the job runs. It reads all reminders from
 * ReminderDatabase, rebuilds each trigger time from its text date and time, and hands it to
 * AlarmReceiverWorker as a one-shot or a repeating alarm. The fields are scratch state that each
 * reminder overwrites in turn. One Calendar instance is reused across the loop, so any field it
 * does not set keeps its value from now or from the previous reminder. Util.scheduleJob enqueues
 * this job.
 */
package com.zentario.myreminder.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import com.zentario.myreminder.Database.Reminder;
import com.zentario.myreminder.Database.ReminderDatabase;
import com.zentario.myreminder.R;
import com.zentario.myreminder.components.AlarmReceiverWorker;

import java.util.Calendar;
import java.util.List;

public class BootJobService extends JobService {

    private static final String TAG = "RemindercService";
    int mReceivedID;
    Calendar mCalendar;
    AlarmReceiverWorker mAlarmReceiver;
    String mRepeat, mRepeatNo, mRepeatType, mActive;
    String mTitle, mTime, mDate, mType, mPhoto, mVoice;
    String[] mTimeSplit, mDateSplit;
    int mHour, mMinute, mDay, mMonth, mYear;

    /**
     * Assigned only when the repeat type matches one of the five unit labels below; otherwise it
     * keeps whatever value it held before.
     */
    private long mRepeatTime;
    public final static long milMinute = 60000L;
    public final static long milHour = 3600000L;
    public final static long milDay = 86400000L;
    public final static long milWeek = 604800000L;
    /**
     * All units are in milliseconds, and a month is taken as 30 days (30 × 86400000 = 2592000000).
     */
    public final static long milMonth = 2592000000L;

    /**
     * Does all its work synchronously and returns false, which tells the system the job is already
     * finished and no jobFinished call will follow.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "Boot Job started");
        Context context = getApplicationContext();
        ReminderDatabase db = new ReminderDatabase(context);
        mCalendar = Calendar.getInstance();
        mAlarmReceiver = new AlarmReceiverWorker();
        // Get reminders
        List<Reminder> reminders = db.getAllReminders();
        // Add alarms for each reminder
        for (Reminder rm : reminders) {
            mReceivedID = rm.getID();
            mRepeat = rm.getRepeat();
            // Trimmed because Integer.parseInt throws NumberFormatException on surrounding spaces.
            mRepeatNo = rm.getRepeatNo().trim();
            mRepeatType = rm.getRepeatType();
            mVoice = rm.getVoice();
            mPhoto = rm.getPhoto();
            mActive = rm.getActive();
            mDate = rm.getDate();
            mTime = rm.getTime();
            mType = rm.getType();
            // Split date for reminder
            mDateSplit = mDate.split("/");
            // Split time for alarm manager
            mTimeSplit = mTime.split(":");

            // Parse variables to integer
            mDay = Integer.parseInt(mDateSplit[0]);
            // Date text is stored day first with slashes (day/month/year) and time as hour:minute,
            // so index 0 is the day here and the hour below.
            mMonth = Integer.parseInt(mDateSplit[1]);
            mYear = Integer.parseInt(mDateSplit[2]);

            mHour = Integer.parseInt(mTimeSplit[0]);
            mMinute = Integer.parseInt(mTimeSplit[1]);

            // Create time from variables (for alarm manager)
            mCalendar.set(Calendar.MONTH, --mMonth);
            // The month was decremented as it was set because Calendar months start at zero, so a
            // stored 3 becomes MONTH 2; seconds are zeroed so the alarm fires on the minute.
            mCalendar.set(Calendar.YEAR, mYear);
            mCalendar.set(Calendar.DAY_OF_MONTH, mDay);
            mCalendar.set(Calendar.HOUR_OF_DAY, mHour);
            mCalendar.set(Calendar.MINUTE, mMinute);
            mCalendar.set(Calendar.SECOND, 0);

            // Calculate repeat interval (if it is repeating alarm according to reminder)
            if (mRepeatType.equals(context.getResources().getString(R.string.text_minute))) {
                // The repeat count is multiplied by the unit, and the int is widened to long
                // first, so "2" with the minute label gives 120000 ms without overflow.
                mRepeatTime = Integer.parseInt(mRepeatNo) * milMinute;
            } else if (mRepeatType.equals(context.getResources().getString(R.string.text_hour))) {
                mRepeatTime = Integer.parseInt(mRepeatNo) * milHour;
            } else if (mRepeatType.equals(context.getResources().getString(R.string.text_day))) {
                mRepeatTime = Integer.parseInt(mRepeatNo) * milDay;
            } else if (mRepeatType.equals(context.getResources().getString(R.string.text_week))) {
                mRepeatTime = Integer.parseInt(mRepeatNo) * milWeek;
            } else if (mRepeatType.equals(context.getResources().getString(R.string.text_month))) {
                mRepeatTime = Integer.parseInt(mRepeatNo) * milMonth;
            }

            // Check if reminder is active
            if (mActive.equals("true")) {
                // The active and repeat flags are the strings "true" or "false"; any other value
                // schedules nothing for that reminder.
                if (mRepeat.equals("true")) {
                    mAlarmReceiver.setRepeatAlarm(context, mCalendar, mReceivedID, mRepeatTime);
                } else if (mRepeat.equals("false")) {
                    mAlarmReceiver.setAlarm(context, mCalendar, mReceivedID);
                }
            }
        }

        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a run the system interrupts is not rescheduled.
        return false;
    }
}
