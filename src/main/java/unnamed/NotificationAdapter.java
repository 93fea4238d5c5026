/*
 * Lists the stored notifications, sorted newest first when the adapter is built, and dims the ones
 * already read. Tapping a row marks its message seen in memory, saves that through
 * NotificationDbHelper and opens NotificationDetailActivity with the message content. The adapter
 * keeps and sorts the very list it is given, so the caller's list ends up in the same order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;
import com.dordetra.freeapp2021.acts.NotificationDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The stored notifications, newest first (read ones dimmed); a tap marks one read and opens its
 * content.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    public final Context context;
    public final ArrayList<NotificationMessage> messages;

    public NotificationAdapter(Context context, ArrayList<NotificationMessage> messages) {
        this.context = context;
        this.messages = messages;
        // Sorts the list in place by comparing date strings in reverse, so newest first holds only
        // when dates sort as text (for example "2021-03-05" before "2021-02-28"); String.valueOf
        // turns a null date into "null" rather than throwing.
        Collections.sort(messages, (a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            date = itemView.findViewById(R.id.txt_date);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotificationMessage message = messages.get(position);
        holder.title.setText(message.title);
        holder.date.setText(message.date);
        // Read messages are drawn at half opacity.
        holder.itemView.setAlpha(message.seen ? 0.5f : 1f);
        holder.itemView.setOnClickListener(v -> {
            // The seen flag changes before the database write, so the row shows as dimmed the next
            // time it is bound, even if the write fails.
            message.seen = true;
            new NotificationDbHelper(context).markMessageRead(message);
            // The detail screen gets only the content, under the extra key "contentNotify".
            v.getContext().startActivity(new Intent(v.getContext(), NotificationDetailActivity.class)
                    .putExtra("contentNotify", message.content));
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
