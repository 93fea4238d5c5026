/*
 * Opens notification.db at version 2 with two tables: notify for messages, and tbl_app for offered
 * apps keyed by an autoincrement id. saveCoinApp first asks isAppRecorded, then either refreshes
 * createDate on the matching rows or inserts a new row. updateAppStatus later changes that row by
 * id. Because appCode is stored encrypted, each lookup by appCode encrypts the plain code and
 * compares ciphertexts. That only matches if encrypt gives the same output for the same input.
 * Every method except markMessageRead catches its failures and logs them under tag instead of
 * throwing.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dordetra.freeapp2021.entity.AppCoin;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stores notifications (notify) and offered apps (tbl_app) in notification.db. Most app text
 * columns go through CryptoUtil.encrypt, so lookups must encrypt values the same way.
 */
public class NotificationDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on databases created with a lower
     * number.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "notification.db";
    public final String tag= NotificationDbHelper.class.getSimpleName();
    /**
     * Supplies the stored percentages that saveCoinApp uses to work out coinOpen.
     */
    public EarnConfigPrefs preferences;

    public NotificationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        preferences= new EarnConfigPrefs(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TABLE = "CREATE TABLE notify("
                + "message_id INTEGER PRIMARY KEY,"
                + "date TEXT,"
                + "content_html TEXT,"
                + "message_importance_level INT,"
                + "KEY_READ BOOLEAN,"
                + "title TEXT" + ")";


        // createDate is filled in at insert time by the default, and countOpen starts at 0;
        // isAppRecorded depends on createDate.
        String CREATE_APP_TABLE= "CREATE TABLE tbl_app (id INTEGER PRIMARY KEY AUTOINCREMENT, createDate DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                "appCode TEXT, appThumb TEXT,  appTitle TEXT, appDesc TEXT, adsType TEXT, campaignId TEXT, coinInstall TEXT, " +
                "coinOpen TEXT, status INT, installDate DATETIME, openDate DATETIME, countOpen INT DEFAULT 0, urlTracking TEXT, coinRate TEXT, " +
                "requireSearchApp INT, dialogGuide TEXT, marketAppName TEXT, marketDeveloper TEXT, marketUrl TEXT, appneInstallLink TEXT)";


        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_APP_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // This runs for any older version and creates only tbl_app, leaving the notify table as it
        // was.
        String CREATE_APP_TABLE= "CREATE TABLE tbl_app (id INTEGER PRIMARY KEY AUTOINCREMENT, createDate DATETIME DEFAULT CURRENT_TIMESTAMP, " +
                "appCode TEXT, appThumb TEXT,  appTitle TEXT, appDesc TEXT, adsType TEXT, campaignId TEXT, coinInstall TEXT, " +
                "coinOpen TEXT, status INT, installDate DATETIME, openDate DATETIME, countOpen INT DEFAULT 0, urlTracking TEXT, coinRate TEXT, " +
                "requireSearchApp INT, dialogGuide TEXT, marketAppName TEXT, marketDeveloper TEXT, marketUrl TEXT, appneInstallLink TEXT)";

        db.execSQL(CREATE_APP_TABLE);
    }


    // True if the app was recorded within the last 30 days
    public boolean isAppRecorded(AppCoin coinApp){
        SQLiteDatabase db = this.getReadableDatabase();
        boolean recorded= false;
        try{
          // Only rows whose createDate falls within 30 days of the current local time count. A row
          // created 31 days ago does not, so saveCoinApp inserts a new row.
          Cursor cursor= db.query("tbl_app", new String[]{"appCode", "createDate"},
                  " appCode = ? "+
                          "and createDate > datetime('now', '-30 days','localtime')",
                  new String[]{CryptoUtil.encrypt(coinApp.appCode)}, null, null, null);

          // The first row found is enough. If the query throws, the method logs the error and
          // returns false.
          while(cursor.moveToNext()){
              recorded= true; break;
          }
          cursor.close();
        }catch (Exception e){
            Log.e(tag, e.toString());
        }

        return recorded;
    }

    public void saveCoinApp(AppCoin coinApp){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            // A recent match refreshes createDate on every row with that appCode instead of adding
            // a duplicate.
            if(isAppRecorded(coinApp)){
                refreshCreateDate(coinApp);
            }else{
                ContentValues values = new ContentValues();
                values.put("appCode", CryptoUtil.encrypt(coinApp.appCode));
                values.put("appThumb", CryptoUtil.encrypt(coinApp.thumb));
                values.put("appTitle", CryptoUtil.encrypt(coinApp.title));
                values.put("appDesc", CryptoUtil.encrypt(coinApp.description));
                values.put("adsType", CryptoUtil.encrypt(coinApp.adsType));
                // campaignId and coinRate are stored unencrypted.
                values.put("campaignId", coinApp.campaignId);
                values.put("coinInstall", CryptoUtil.encrypt(coinApp.coinInstall));

                // coinOpen is a configured percentage of the install coins
                if(coinApp.adsType.equals("system")){
                    double numberCoinGot= Double.parseDouble(CryptoUtil.decrypt(preferences.prefs.getString("022","")));
                    // coinOpen is stored as a plain number, unlike the encrypted text columns.
                    values.put("coinOpen", (int) ( (numberCoinGot * Integer.valueOf(coinApp.coinInstall))/100));
                }else if(coinApp.adsType.equals(AppHelper.adsNetwork(""))){
                    double numberCoinGot= Double.parseDouble(CryptoUtil.decrypt(preferences.prefs.getString("014","0")));
                    values.put("coinOpen", (int) ( (numberCoinGot * Integer.valueOf(coinApp.coinInstall))/100));
                }

                // New rows start with status 0 until updateAppStatus sets a new one.
                values.put("status", 0);
                values.put("urlTracking", CryptoUtil.encrypt(coinApp.urlTracking));
                values.put("coinRate", coinApp.coinRate);
                values.put("requireSearchApp", coinApp.requireSearchApp? 1 : 0);
                values.put("dialogGuide", CryptoUtil.encrypt(coinApp.dialogGuide));
                values.put("marketAppName", CryptoUtil.encrypt(coinApp.marketAppName));
                values.put("marketDeveloper", CryptoUtil.encrypt(coinApp.marketDeveloper));
                values.put("marketUrl", CryptoUtil.encrypt(coinApp.marketUrl));
                values.put("appneInstallLink", CryptoUtil.encrypt(coinApp.installLink));

                db.insert("tbl_app", null, values);
            }
        }catch (Exception e){
            Log.e(tag, e.toString());
        }finally {
          // The database is closed after both branches and after a logged failure.
          db.close();
        }
    }


    /**
     * The row is matched by coinApp.id, so the AppCoin must carry its table id. Dates are written
     * as yyyy-MM-dd HH:mm:ss in the default time zone. countOpen and status are always
     * overwritten.
     */
    public void updateAppStatus(AppCoin coinApp, int status, Date installDate, Date openDate, int countOpen){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("status", status);
            DateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(installDate!=null) {
                values.put("installDate", dateFormat.format(installDate));
                // An install date also sets openDate; a non-null openDate below then overwrites
                // it.
                values.put("openDate", dateFormat.format(installDate));
            }

            if(openDate!=null)
              values.put("openDate", dateFormat.format(openDate));

            values.put("countOpen", countOpen);
            // If no row has this id, nothing changes and no error is raised.
            db.update("tbl_app", values, " id=? ", new String[] { String.valueOf(coinApp.id) });

        }catch (Exception e){
            Log.e(tag, e.toString());
        }

    }


    /**
     * Writes the string form of seen into KEY_READ and returns the number of updated rows, which
     * is 0 for an unknown id. Errors propagate to the caller.
     */
    public int markMessageRead(NotificationMessage notification) {
        SQLiteDatabase db= this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("KEY_READ", "" + notification.seen);
        return db.update("notify", values, "message_id = " + notification.id, null);
    }




    /**
     * Resets createDate to the current time on every row with the encrypted appCode, which
     * restarts their 30-day window in isAppRecorded.
     */
    public final void refreshCreateDate(AppCoin coinApp){
        SQLiteDatabase db = this.getWritableDatabase();
        try{
            ContentValues values = new ContentValues();
            values.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()));
            db.update("tbl_app", values, " appCode = ?", new String[] { CryptoUtil.encrypt(coinApp.appCode) });
        }catch (Exception e){
            Log.e(tag, e.toString());
        }
    }


}
