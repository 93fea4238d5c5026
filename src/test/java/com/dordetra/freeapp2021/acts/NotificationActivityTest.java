package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.notify.NotificationService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationDbHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    static void push(String id, String title, String date, String html) {
        Bundle data = new Bundle();
        data.putString("message_id", id);
        data.putString("title", title);
        data.putString("date", date);
        data.putString("content_html", html);
        Robolectric.setupService(NotificationService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void storedMessagesShowNewestFirstAndOpeningOneMarksItRead() {
        push("7", "Older", "2026-12-01 10:00:00", "<p>old</p>");
        push("3", "Newer", "2026-12-10 10:00:00", "<p>new</p>");
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 600, 1200);

        TextView firstTitle = activity.recyclerView.getChildAt(0).findViewById(R.id.txt_title);
        TextView firstDate = activity.recyclerView.getChildAt(0).findViewById(R.id.txt_date);
        assertEquals("Newer", firstTitle.getText().toString());
        assertEquals("2026-12-10 10:00:00", firstDate.getText().toString());

        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("<p>new</p>", detail.getStringExtra("contentNotify"));
        try (Cursor row = new NotificationDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT KEY_READ FROM notify WHERE message_id = ?", new String[]{"3"})) {
            row.moveToFirst();
            assertEquals("true", row.getString(0));
        }
        Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup();
    }
}
