/*
 * Opens a SQLite database whose file name is derived from the product id, and creates one table of
 * nine columns keyed on a text column. Any version change drops that table and its rows and
 * recreates it empty.
 */
package net.evlara.android.sdk.offers.ui.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.evlara.android.base.env.ProductInfo;
import net.evlara.android.sdk.common.hash.HashUtils;

public class DbHelper extends SQLiteOpenHelper {

	public DbHelper(Context context) {
		// Version 8; an existing database stored at a lower version triggers onUpgrade.
		super(context, getDbName(context), null, 8);
	}

	private static final String getDbName(Context context) {
		// Hashing the product string plus a fixed suffix gives each product its own file name,
		// which stays the same across runs while the product id is unchanged.
		String product = ProductInfo.getProduct(context);
		return HashUtils.hash(product + "a3Gd7fse");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sBuilder = new StringBuilder();
		// "if not exists" lets onUpgrade call this right after the drop, and makes a repeat call
		// harmless.
		sBuilder.append("create table if not exists ");
		sBuilder.append("d4fI98p");
		sBuilder.append("(");
		// Column a is the primary key, so inserting a second row with the same a value conflicts.
		sBuilder.append("a").append(" varchar primary key, ");
		sBuilder.append("b").append(" varchar, ").append("c").append(" varchar, ");
		sBuilder.append("d").append(" varchar, ").append("e").append(" varchar, ");
		sBuilder.append("f").append(" integer, ").append("g").append(" integer, ");
		sBuilder.append("h").append(" integer, ").append("i").append(" varchar");
		sBuilder.append(");");
		String createTableString = sBuilder.toString();
		db.execSQL(createTableString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored row is lost on upgrade; nothing is migrated.
		String sql = "drop table if exists d4fI98p";
		db.execSQL(sql);
		onCreate(db);
	}
}
