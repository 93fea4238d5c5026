/*
 * Checks that TopCoinActivity loads rankings from the API server into three tabs and that its
 * first tab lists users by coins, highest first. The list views live in fragments that appear
 * asynchronously, so the test waits on the adapter and then on the first fragment's view.
 */
package com.dordetra.freeapp2021.acts;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dordetra.freeapp2021.Async;
import com.dordetra.freeapp2021.WithServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopCoinActivityTest extends WithServer {

    @Test
    public void threeTabsRankTheUsersByCoins() throws Exception {
        // Two users earn 100 and 900; signIn uses the id as username, so these names show in the
        // ranking.
        signIn("top-low");
        earn(100);
        signIn("top-high");
        earn(900);
        TopCoinActivity activity = Robolectric.setupActivity(TopCoinActivity.class);
        Async.until(() -> activity.viewPager.getAdapter() != null);

        assertEquals(3, activity.tabLayout.getChildCount());
        assertEquals("This week", activity.pagerAdapter.getPageTitle(1));
        Async.until(() -> activity.pagerAdapter.fragments.get(0).getView() != null);
        ListView total = (ListView) activity.pagerAdapter.fragments.get(0).getView();
        // Each entry reads as rank, name and coin count, with 900 ahead of 100.
        assertEquals("1. top-high - 900 coins", total.getAdapter().getItem(0));
        assertEquals("2. top-low - 100 coins", total.getAdapter().getItem(1));
    }
}
