/*
 * Seeds tip rows directly into the DbHelper database and checks that TipsCache loads them on
 * start. Running its first scheduled TipsTask by hand reloads the list, and stop then clears both
 * the task list and the tips list. A second test checks that after onUpgrade, TipsLoader finds no
 * rows.
 */
package net.evlara.android.earnpoints.tips;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import net.evlara.android.sdk.core.support.task.TipsTask;
import net.evlara.android.sdk.offers.ui.dialog.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TipsCacheTest {
    /**
     * Writes one row with CONFLICT_REPLACE, so a second call with the same id replaces that row
     * instead of failing. The helper is closed so the code under test opens the database itself.
     */
    private static void putTip(Context ctx, String id, String tip) {
        DbHelper helper = new DbHelper(ctx);
        ContentValues v = new ContentValues();
        v.put("a", id);
        v.put("b", tip);
        helper.getWritableDatabase().insertWithOnConflict("d4fI98p", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        helper.close();
    }

    @Test
    public void startLoadsTheTipsAndItsTaskRefreshesThem() {
        TipsCache cache = TipsCache.getInstance(RuntimeEnvironment.getApplication());
        // Rows are written through the cache's own context so they land in the database the cache
        // reads.
        Context ctx = TipsCache.getContext(cache);
        putTip(ctx, "1", "Install and open the app");
        cache.start();
        ShadowLooper.idleMainLooper();
        List<EarnPointsTips> tips = TipsCache.getTipsList();
        // The tip just written is expected at the end of the list, so the check reads the last
        // element rather than assuming the list holds one row.
        assertEquals("Install and open the app", tips.get(tips.size() - 1).getTips());
        assertNotNull(TipsCache.getRefreshTimer());

        putTip(ctx, "2", "Reach level 3");
        ((TipsTask) TipsCache.getTaskList().get(0)).run();
        assertEquals("Reach level 3", ((EarnPointsTips) TipsCache.getTipsList().get(tips.size() - 1)).getTips());

        cache.stop();
        assertNull(TipsCache.getTaskList());
        assertNull(TipsCache.getTipsList());
    }

    @Test
    public void dbUpgradeDropsTheStoredRows() {
        Context ctx = RuntimeEnvironment.getApplication();
        putTip(ctx, "1", "tip");
        DbHelper helper = new DbHelper(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Versions 8 to 9 are passed directly. Afterwards the row written above is gone, so load
        // returns an empty list.
        helper.onUpgrade(db, 8, 9);
        assertEquals(0, TipsLoader.getInstance(ctx).load().size());
        helper.close();
    }
}
