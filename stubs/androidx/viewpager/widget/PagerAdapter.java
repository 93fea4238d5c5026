// Stand-in for androidx.viewpager's PagerAdapter: the pages a ViewPager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Abstract here, whereas PagerAdapter's default throws UnsupportedOperationException.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
