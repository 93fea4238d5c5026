package net.evlara.android.earnpoints.tips;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.evlara.android.sdk.offers.ui.dialog.DbHelper;

/** Reads the points tips from the SDK store: column a is the order id, b the tip. */
public class TipsLoader {
	private static TipsLoader instance;
	private final DbHelper dbHelper;

	private TipsLoader(Context context) {
		dbHelper = new DbHelper(context.getApplicationContext());
	}

	public static synchronized TipsLoader getInstance(Context context) {
		if (instance == null)
			instance = new TipsLoader(context);
		return instance;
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
		}
		return list;
	}
}
