// Stand-in for androidx.fragment's FragmentPagerAdapter under the renamed type that callers name:
// each page is a fragment, added through the manager into the ViewPager (its container, by id).
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class BaseFragmentPagerAdapter extends PagerAdapter {
    public final SupportFragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public BaseFragmentPagerAdapter(SupportFragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        pending().add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commit();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction pending() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
