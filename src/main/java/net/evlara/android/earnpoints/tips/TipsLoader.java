package net.evlara.android.earnpoints.tips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.evlara.android.sdk.offers.ui.dialog.DbHelper;

/** Reads the points tips from the SDK store: column a is the order id, b the tip. */
public class TipsLoader {
	private final DbHelper dbHelper;

	private TipsLoader(Context context) {
		dbHelper = new DbHelper(context.getApplicationContext());
	}

	/** A loader over the store of the given context. */
	public static TipsLoader getInstance(Context context) {
		return new TipsLoader(context);
	}

	public List<EarnPointsTips> load() {
		List<EarnPointsTips> list = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try (Cursor c = db.query("d4fI98p", new String[] { "a", "b" }, null, null, null, null, "a")) {
			while (c.moveToNext()) {
				EarnPointsTips tips = new EarnPointsTips();
				tips.setOrderId(c.getString(0));
				tips.setTips(c.getString(1));
				list.add(tips);
			}
		} finally {
			dbHelper.close();
		}
		return list;
	}
}
