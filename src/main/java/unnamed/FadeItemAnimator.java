package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Fades each new row of a list in. */
public class FadeItemAnimator extends RecyclerView.ItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        holder.itemView.setAlpha(0f);
        holder.itemView.animate().alpha(1f).setDuration(300).start();
        return true;
    }
}
