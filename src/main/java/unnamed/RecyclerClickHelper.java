package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dordetra.freeapp2021.R;

/**
 * Sends a tap on a row of a RecyclerView to onItemClickListener. The helper keeps itself on the
 * list as its item_click_support tag, so a screen that is built again finds and reuses it.
 */
public class RecyclerClickHelper {

    public interface ItemClickListener {
        void onItemClicked(RecyclerView parent, int position, View v);
    }

    public final RecyclerView recyclerView;
    public ItemClickListener onItemClickListener;

    public RecyclerClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            RecyclerView.ViewHolder holder = RecyclerClickHelper.this.recyclerView.getChildViewHolder(v);
                            onItemClickListener.onItemClicked(RecyclerClickHelper.this.recyclerView, holder.getAdapterPosition(), v);
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }
}
