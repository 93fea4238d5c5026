// Stand-in for androidx.recyclerview's RecyclerView: a scrolling ViewGroup that shows one row per
// adapter item (a ViewHolder created by the adapter and bound to its position), laid out in a
// column or a grid by its layout manager. notifyDataSetChanged binds every row again, adds the
// rows that are new and drops the ones that are gone. Rows are not recycled.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    /**
     * Null until set, so rows appear unanimated, whereas RecyclerView starts with a
     * DefaultItemAnimator.
     */
    private ItemAnimator itemAnimator;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(true);
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) {
                view.bindRows();
            }
        }
    }

    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    /** Told of each new row; FadeItemAnimator and the like may animate it. */
    public abstract static class ItemAnimator {
        public boolean animateAdd(ViewHolder holder) {
            return false;
        }
    }

    public interface OnChildAttachStateChangeListener {
        void onChildViewAttachedToWindow(View view);

        void onChildViewDetachedFromWindow(View view);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.views.remove(this);
        }
        while (!holders.isEmpty()) {
            removeRow(holders.size() - 1);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        bindRows();
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        // Returns null for a view that is not a row; RecyclerView throws when the view's parent is
        // another view.
        return null;
    }

    @SuppressWarnings("unchecked")
    void bindRows() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeRow(holders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null) {
                // Always passes view type 0; RecyclerView passes getItemViewType(position), which
                // this Adapter does not declare.
                holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                addView(holder.itemView, i);
                for (OnChildAttachStateChangeListener listener : new ArrayList<>(attachListeners)) {
                    listener.onChildViewAttachedToWindow(holder.itemView);
                }
                if (itemAnimator != null) {
                    itemAnimator.animateAdd(holder);
                }
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
        invalidate();
    }

    private void removeRow(int index) {
        ViewHolder holder = holders.remove(index);
        holder.position = -1;
        removeView(holder.itemView);
        for (OnChildAttachStateChangeListener listener : new ArrayList<>(attachListeners)) {
            listener.onChildViewDetachedFromWindow(holder.itemView);
        }
    }

    private int spans() {
        // Without a layout manager the rows still show in one column, while RecyclerView shows
        // none and skips layout.
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount());
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int spans = spans();
        // Integer division leaves the remainder unused: 1000 px over 3 spans gives 333 px cells
        // and 1 px spare, which GridLayoutManager spreads over the cells.
        int cell = Math.max(0, (width - getPaddingLeft() - getPaddingRight()) / spans);
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int freeSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int total = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(cellSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(freeSpec, lp.topMargin + lp.bottomMargin, lp.height));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % spans == spans - 1 || i == getChildCount() - 1) {
                total += rowHeight;
                rowHeight = 0;
            }
        }
        contentHeight = total + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spans = spans();
        int cell = Math.max(0, (r - l - getPaddingLeft() - getPaddingRight()) / spans);
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int x = getPaddingLeft() + (i % spans) * cell + lp.leftMargin;
            child.layout(x, y + lp.topMargin, x + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % spans == spans - 1) {
                y += rowHeight;
                rowHeight = 0;
            }
        }
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Scrolls to the clamped offset, so content of 2000 with a height of 800 keeps y within 0
        // to 1200; RecyclerView ignores scrollTo and only logs.
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - lastY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only dragging scrolls, and lifting the finger stops at once, with no fling as
            // RecyclerView has.
            scrollBy(0, (int) (lastY - ev.getY()));
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
