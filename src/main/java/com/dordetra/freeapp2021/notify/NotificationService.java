package com.dordetra.freeapp2021.notify;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import unnamed.NotificationDbHelper;

/**
 * Receives the app's pushed messages and stores each one in the notify table of
 * NotificationDbHelper, where NotificationActivity lists them. The push data keys are the table's
 * columns (message_id, title, content_html, message_importance_level, date).
 */
public class NotificationService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        ContentValues row = new ContentValues();
        row.put("message_id", data.get("message_id"));
        String date = data.get("date");
        row.put("date", date != null ? date : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        row.put("content_html", data.get("content_html"));
        String level = data.get("message_importance_level");
        row.put("message_importance_level", level != null ? level : "0");
        row.put("KEY_READ", "false");
        row.put("title", data.get("title"));
        NotificationDbHelper db = new NotificationDbHelper(this);
        db.getWritableDatabase().insertWithOnConflict("notify", null, row, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }
}
