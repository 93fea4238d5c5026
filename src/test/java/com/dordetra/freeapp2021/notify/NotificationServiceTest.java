package com.dordetra.freeapp2021.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NotificationDbHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void aPushedMessageIsStoredUnread() {
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("message_id", "5")
                .putExtra("title", "Bonus week").putExtra("content_html", "<b>Double coins</b>");
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);

        try (NotificationDbHelper db = new NotificationDbHelper(RuntimeEnvironment.getApplication());
             Cursor row = db.getReadableDatabase().rawQuery("SELECT title, content_html, KEY_READ FROM notify WHERE message_id = ?", new String[]{"5"})) {
            assertTrue(row.moveToFirst());
            assertEquals("Bonus week", row.getString(0));
            assertEquals("<b>Double coins</b>", row.getString(1));
            assertEquals("false", row.getString(2));
        }
    }
}
