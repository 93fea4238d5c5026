/*
 * Feeds push messages to NotificationService the way the messaging library delivers them, then
 * checks that NotificationActivity lists the stored messages newest first and that opening one
 * marks it read. The read state is checked straight in the "notify" table through
 * NotificationDbHelper, and the tap is followed into NotificationDetailActivity with the intent
 * the list started.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.notify.NotificationService;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationDbHelper;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** Delivers a push as Play services does: the RECEIVE action started on the service. */
    static void push(String id, String title, String date, String html) {
        // The title, date and HTML body travel as extras under the keys the service reads;
        // "message_id" is what the read-state query matches on later.
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("message_id", id)
                .putExtra("title", title).putExtra("date", date).putExtra("content_html", html);
        // Creating the service and calling startCommand is what makes it handle the RECEIVE intent
        // and store the message.
        Robolectric.buildService(NotificationService.class, push).create().startCommand(0, 1);
    }

    static String read(NotificationActivity activity, String id) {
        // Reads the KEY_READ column as text, "true" or "false", for one message id; moveToFirst
        // expects that row to exist, and try-with-resources closes the cursor.
        try (Cursor row = new NotificationDbHelper(activity).getReadableDatabase()
                .rawQuery("SELECT KEY_READ FROM notify WHERE message_id = ?", new String[]{id})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void storedMessagesShowNewestFirstAndOpeningOneMarksItRead() {
        // The older message is pushed first, so the expected order cannot come from insertion
        // order.
        push("7", "Older", "2026-12-01 10:00:00", "<p>old</p>");
        push("3", "Newer", "2026-12-10 10:00:00", "<p>new</p>");
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        // A RecyclerView creates no child views until it is measured and laid out, and
        // getChildAt(0) below needs one.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 600, 1200);

        TextView firstTitle = activity.recyclerView.getChildAt(0).findViewById(R.id.txt_title);
        TextView firstDate = activity.recyclerView.getChildAt(0).findViewById(R.id.txt_date);
        assertEquals("Newer", firstTitle.getText().toString());
        assertEquals("2026-12-10 10:00:00", firstDate.getText().toString());
        assertEquals("false", read(activity, "3"));

        // The click both starts the detail screen with the message's HTML and writes the read
        // flag, which is checked right after.
        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("<p>new</p>", detail.getStringExtra("contentNotify"));
        assertEquals("true", read(activity, "3"));
        // The detail screen must also build from the very intent the list produced.
        Robolectric.buildActivity(NotificationDetailActivity.class, detail).setup();
    }
}
