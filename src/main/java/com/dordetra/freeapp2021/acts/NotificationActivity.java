/*
 * Reads every row of the notify table into NotificationMessage objects, by column position, and
 * shows them in a vertical RecyclerView. onResume refreshes the list's views from the rows loaded
 * in onCreate, without querying again.
 */
package com.dordetra.freeapp2021.acts;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;

import java.util.ArrayList;

import unnamed.NotificationAdapter;
import unnamed.NotificationDbHelper;
import unnamed.NotificationMessage;

public class NotificationActivity extends AppCompatActivity {


    public NotificationDbHelper dbHelper;
    public NotificationAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        dbHelper = new NotificationDbHelper(this);
        recyclerView = findViewById(R.id.recycle);
        ImageView backButton = findViewById(R.id.btn_back_n);
        backButton.setOnClickListener(v -> onBackPressed());
        // Load every stored notification row
        ArrayList<NotificationMessage> list = new ArrayList<>();
        // SELECT * means the indexes below depend on the table's column order: 0 id, 1 date, 2
        // content, 3 type, 4 seen, 5 title.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM notify", null);
        // An empty table skips the loop and leaves an empty list.
        if (cursor.moveToFirst()) {
            do {
                NotificationMessage message = new NotificationMessage();
                message.id = cursor.getString(0);
                message.title = cursor.getString(5);
                message.content = cursor.getString(2);
                // A type value that is not a whole number makes parseInt throw.
                message.type = Integer.parseInt(cursor.getString(3));
                // parseBoolean gives true only for "true" in any letter case, so any other stored
                // text reads as unseen.
                message.seen = Boolean.parseBoolean(cursor.getString(4));
                message.date = cursor.getString(1);
                list.add(message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        adapter = new NotificationAdapter(getBaseContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        recyclerView.setAdapter(adapter);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Only redraws from the list loaded in onCreate, so rows added since then do not appear.
        adapter.notifyDataSetChanged();
    }
}
