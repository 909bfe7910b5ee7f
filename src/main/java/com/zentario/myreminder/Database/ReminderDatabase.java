package com.zentario.myreminder.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders table. Values are always handed to SQLite as parameters.
 */
public class ReminderDatabase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ReminderDatabase";
    private static final String TABLE_REMINDERS = "ReminderTable";

    private static final String KEY_ID = "id";
    private static final String[] COLUMNS = {KEY_ID, "title", "date", "time", "repeat", "repeat_no",
            "repeat_type", "active", "type", "photo", "voice"};

    public ReminderDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE_REMINDERS + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores a new reminder and returns the id it was given.
     */
    public int addReminder(Reminder reminder) {
        return (int) getWritableDatabase().insert(TABLE_REMINDERS, null, values(reminder));
    }

    public int updateReminder(Reminder reminder) {
        return getWritableDatabase().update(TABLE_REMINDERS, values(reminder), KEY_ID + " = ?",
                new String[]{String.valueOf(reminder.getID())});
    }

    /**
     * The reminder with that id, or null when there is none.
     */
    public Reminder getReminder(int id) {
        List<Reminder> found = query(KEY_ID + " = ?", new String[]{String.valueOf(id)});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<Reminder> getAllReminders() {
        return query(null, null);
    }

    private List<Reminder> query(String selection, String[] args) {
        List<Reminder> reminders = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_REMINDERS, COLUMNS, selection, args,
                null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                reminders.add(new Reminder(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getString(7), cursor.getString(8),
                        cursor.getString(9), cursor.getString(10)));
            }
        }
        return reminders;
    }

    private static ContentValues values(Reminder reminder) {
        String[] texts = {reminder.getTitle(), reminder.getDate(), reminder.getTime(),
                reminder.getRepeat(), reminder.getRepeatNo(), reminder.getRepeatType(),
                reminder.getActive(), reminder.getType(), reminder.getPhoto(), reminder.getVoice()};
        ContentValues values = new ContentValues();
        for (int i = 0; i < texts.length; i++) {
            values.put(COLUMNS[i + 1], texts[i]);
        }
        return values;
    }
}
