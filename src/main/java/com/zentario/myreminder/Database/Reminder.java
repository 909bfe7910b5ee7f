package com.zentario.myreminder.Database;

/**
 * One stored reminder. Every value is kept as text: date d/M/yyyy, time H:m, repeat and active
 * "true" or "false".
 */
public class Reminder {
    private final int mID;
    private final String mTitle;
    private final String mDate;
    private final String mTime;
    private final String mRepeat;
    private final String mRepeatNo;
    private final String mRepeatType;
    private final String mActive;
    private final String mType;
    private final String mPhoto;
    private final String mVoice;

    public Reminder(int ID, String title, String date, String time, String repeat, String repeatNo,
                    String repeatType, String active, String type, String photo, String voice) {
        mID = ID;
        mTitle = title;
        mDate = date;
        mTime = time;
        mRepeat = repeat;
        mRepeatNo = repeatNo;
        mRepeatType = repeatType;
        mActive = active;
        mType = type;
        mPhoto = photo;
        mVoice = voice;
    }

    public int getID() {
        return mID;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getTime() {
        return mTime;
    }

    public String getRepeat() {
        return mRepeat;
    }

    public String getRepeatNo() {
        return mRepeatNo;
    }

    public String getRepeatType() {
        return mRepeatType;
    }

    public String getActive() {
        return mActive;
    }

    public String getType() {
        return mType;
    }

    public String getPhoto() {
        return mPhoto;
    }

    public String getVoice() {
        return mVoice;
    }
}
