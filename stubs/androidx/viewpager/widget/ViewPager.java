// Stand-in for androidx.viewpager's ViewPager: holds every page of its adapter and shows the
// current one; setCurrentItem switches pages and tells the page-change listeners (TabLayout).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object[] pages = new Object[0];
    private int current;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        pages = new Object[newAdapter.getCount()];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = newAdapter.instantiateItem(this, i);
        }
        newAdapter.finishUpdate(this);
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here, while ViewPager clamps them to the first or last
        // page.
        if (item < 0 || item >= pages.length) {
            return;
        }
        current = item;
        showCurrent();
        // Listeners hear even a reselect of the current page, which ViewPager skips.
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean shown = current < pages.length && adapter.isViewFromObject(child, pages[current]);
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
