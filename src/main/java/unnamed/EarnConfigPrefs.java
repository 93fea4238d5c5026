package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class EarnConfigPrefs {

    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor;

    public void setEncryptedString011(String value) {
        editor.putString("011", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedDouble061(double value) {
        editor.putString("061", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setEncryptedString008(String value) {
        editor.putString("008", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString024(String value) {
        editor.putString("024", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString012(String value) {
        editor.putString("012", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString075(String value) {
        editor.putString("075", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedDouble014(double value) {
        editor.putString("014", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setEncryptedDouble076(double value) {
        editor.putString("076", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setInt009(int value) {
        StringUtils.putEncryptedInt(value, editor, "009");
        editor.apply();
    }

    public void setInt072(int value) {
        StringUtils.putEncryptedInt(value, editor, "072");
        editor.apply();
    }

    public void setEncryptedDouble007(double value) {
        editor.putString("007", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setEncryptedString071(String value) {
        editor.putString("071", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedDouble002(double value) {
        editor.putString("002", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setEncryptedString070(String value) {
        editor.putString("070", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString101(String value) {
        editor.putString("101", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt100(int value) {
        StringUtils.putEncryptedInt(value, editor, "100");
        editor.apply();
    }

    public void setEncryptedString102(String value) {
        editor.putString("102", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString098(String value) {
        editor.putString("098", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt067(int value) {
        StringUtils.putEncryptedInt(value, editor, "067");
        editor.apply();
    }

    public void setEncryptedString097(String value) {
        editor.putString("097", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean037(boolean value) {
        editor.putBoolean("037", value);
        editor.apply();
    }

    public void setBoolean018(boolean value) {
        editor.putBoolean("018", value);
        editor.apply();
    }

    public void setBoolean030(boolean value) {
        editor.putBoolean("030", value);
        editor.apply();
    }

    public void setInt120(int value) {
        editor.putInt("120", value);
        editor.apply();
    }

    public void setBoolean019(boolean value) {
        editor.putBoolean("019", value);
        editor.apply();
    }

    public void setEncryptedString054(String value) {
        editor.putString("054", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean109(boolean value) {
        editor.putBoolean("109", value);
        editor.apply();
    }

    public void setInt050(int value) {
        StringUtils.putEncryptedInt(value, editor, "050");
        editor.apply();
    }

    public void setBoolean066(boolean value) {
        editor.putBoolean("066", value);
        editor.apply();
    }

    public void setEncryptedString051(String value) {
        editor.putString("051", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean104(boolean value) {
        editor.putBoolean("104", value);
        editor.apply();
    }

    public void setEncryptedString052(String value) {
        editor.putString("052", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean108(boolean value) {
        editor.putBoolean("108", value);
        editor.apply();
    }

    public void setInt056(int value) {
        StringUtils.putEncryptedInt(value, editor, "056");
        editor.apply();
    }

    public void setBoolean107(boolean value) {
        editor.putBoolean("107", value);
        editor.apply();
    }

    public void setEncryptedString057(String value) {
        editor.putString("057", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean033(boolean value) {
        editor.putBoolean("033", value);
        editor.apply();
    }

    public void setEncryptedString001(String value) {
        editor.putString("001", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean110(boolean value) {
        editor.putBoolean("110", value);
        editor.apply();
    }

    public void setEncryptedDouble021(double value) {
        editor.putString("021", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setBoolean060(boolean value) {
        editor.putBoolean("060", value);
        editor.apply();
    }

    public void setInt020(int value) {
        StringUtils.putEncryptedInt(value, editor, "020");
        editor.apply();
    }

    public void setBoolean073(boolean value) {
        editor.putBoolean("073", value);
        editor.apply();
    }

    public void setEncryptedDouble022(double value) {
        editor.putString("022", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setBoolean069(boolean value) {
        editor.putBoolean("069", value);
        editor.apply();
    }

    public void setInt003(int value) {
        StringUtils.putEncryptedInt(value, editor, "003");
        editor.apply();
    }

    public void setBoolean049(boolean value) {
        editor.putBoolean("049", value);
        editor.apply();
    }

    public void setLong119(long value) {
        editor.putLong("119", value);
        editor.apply();
    }

    public void setBoolean055(boolean value) {
        editor.putBoolean("055", value);
        editor.apply();
    }

    public void setEncryptedDouble046(double value) {
        editor.putString("046", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setBoolean068(boolean value) {
        editor.putBoolean("068", value);
        editor.apply();
    }

    public void setInt044(int value) {
        StringUtils.putEncryptedInt(value, editor, "044");
        editor.apply();
    }

    public boolean getBoolean006() {
        return prefs.getBoolean("006", false);
    }

    public void setBoolean043(boolean value) {
        editor.putBoolean("043", value);
        editor.apply();
    }

    public void setEncryptedString045(String value) {
        editor.putString("045", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public double getEncryptedDouble002() {
        return Double.parseDouble(CryptoUtil.decrypt(prefs.getString("002", "0")));
    }

    public void setBoolean083(boolean value) {
        editor.putBoolean("083", value);
        editor.apply();
    }

    public void setEncryptedString047(String value) {
        editor.putString("047", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public int getEncryptedInt067() {
        return Integer.parseInt(CryptoUtil.decrypt(prefs.getString("067", "0")));
    }

    public void setBoolean103(boolean value) {
        editor.putBoolean("103", value);
        editor.apply();
    }

    public void setEncryptedString048(String value) {
        editor.putString("048", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public boolean getBoolean103() {
        return prefs.getBoolean("103", false);
    }

    public void setBoolean025(boolean value) {
        editor.putBoolean("025", value);
        editor.apply();
    }

    public void setEncryptedString087(String value) {
        editor.putString("087", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public boolean getBoolean111() {
        return prefs.getBoolean("111", false);
    }

    public void setPlainString122(String value) {
        editor.putString("122", value);
        editor.apply();
    }

    public void setEncryptedString089(String value) {
        editor.putString("089", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public double getEncryptedDouble076() {
        return Double.parseDouble(CryptoUtil.decrypt(prefs.getString("076", "0")));
    }

    public void setEncryptedString095(String value) {
        editor.putString("095", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString088(String value) {
        editor.putString("088", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public int getEncryptedInt072() {
        return Integer.parseInt(CryptoUtil.decrypt(prefs.getString("072", "0")));
    }

    public void setInt106(int value) {
        StringUtils.putEncryptedInt(value, editor, "106");
        editor.apply();
    }

    public void setEncryptedString084(String value) {
        editor.putString("084", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public long getLong119() {
        return prefs.getLong("119", 0);
    }

    public void setInt105(int value) {
        StringUtils.putEncryptedInt(value, editor, "105");
        editor.apply();
    }

    public void setEncryptedString086(String value) {
        editor.putString("086", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public String getEncryptedString084() {
        return CryptoUtil.decrypt(prefs.getString("084", ""));
    }

    public void setInt099(int value) {
        StringUtils.putEncryptedInt(value, editor, "099");
        editor.apply();
    }

    public void setInt085(int value) {
        StringUtils.putEncryptedInt(value, editor, "085");
        editor.apply();
    }

    public void setEncryptedString093(String value) {
        editor.putString("093", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString078(String value) {
        editor.putString("078", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt028(int value) {
        StringUtils.putEncryptedInt(value, editor, "028");
        editor.apply();
    }

    public void setEncryptedString094(String value) {
        editor.putString("094", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString079(String value) {
        editor.putString("079", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt032(int value) {
        StringUtils.putEncryptedInt(value, editor, "032");
        editor.apply();
    }

    public void setEncryptedString091(String value) {
        editor.putString("091", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString082(String value) {
        editor.putString("082", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString031(String value) {
        editor.putString("031", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString092(String value) {
        editor.putString("092", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString081(String value) {
        editor.putString("081", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt027(int value) {
        StringUtils.putEncryptedInt(value, editor, "027");
        editor.apply();
    }

    public void setInt041(int value) {
        StringUtils.putEncryptedInt(value, editor, "041");
        editor.apply();
    }

    public void setEncryptedString080(String value) {
        editor.putString("080", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString026(String value) {
        editor.putString("026", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString038(String value) {
        editor.putString("038", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString077(String value) {
        editor.putString("077", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString029(String value) {
        editor.putString("029", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt042(int value) {
        StringUtils.putEncryptedInt(value, editor, "042");
        editor.apply();
    }

    public void setBoolean112(boolean value) {
        editor.putBoolean("112", value);
        editor.apply();
    }

    public void setInt118(int value) {
        editor.putInt("118", value);
        editor.apply();
    }

    public void setEncryptedString039(String value) {
        editor.putString("039", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean111(boolean value) {
        editor.putBoolean("111", value);
        editor.apply();
    }

    public void setInt117(int value) {
        editor.putInt("117", value);
        editor.apply();
    }

    public void setPlainString113(String value) {
        editor.putString("113", value);
        editor.apply();
    }

    public void setBoolean116(boolean value) {
        editor.putBoolean("116", value);
        editor.apply();
    }

    public void setPlainString123(String value) {
        editor.putString("123", value);
        editor.apply();
    }

    public void setInt016(int value) {
        StringUtils.putEncryptedInt(value, editor, "016");
        editor.apply();
    }

    public void setInt035(int value) {
        StringUtils.putEncryptedInt(value, editor, "035");
        editor.apply();
    }

    public void setInt015(int value) {
        StringUtils.putEncryptedInt(value, editor, "015");
        editor.apply();
    }

    public void setEncryptedString036(String value) {
        editor.putString("036", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean017(boolean value) {
        editor.putBoolean("017", value);
        editor.apply();
    }

    public void setEncryptedString034(String value) {
        editor.putString("034", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt013(int value) {
        StringUtils.putEncryptedInt(value, editor, "013");
        editor.apply();
    }

    public void setEncryptedString023(String value) {
        editor.putString("023", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setBoolean004(boolean value) {
        editor.putBoolean("004", value);
        editor.apply();
    }

    public void setInt115(int value) {
        editor.putInt("115", value);
        editor.apply();
    }

    public void setBoolean006(boolean value) {
        editor.putBoolean("006", value);
        editor.apply();
    }

    public void setEncryptedString063(String value) {
        editor.putString("063", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setInt005(int value) {
        StringUtils.putEncryptedInt(value, editor, "005");
        editor.apply();
    }

    public void setEncryptedString062(String value) {
        editor.putString("062", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString010(String value) {
        editor.putString("010", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public void setEncryptedString065(String value) {
        editor.putString("065", CryptoUtil.encrypt(value));
        editor.apply();
    }

    public EarnConfigPrefs(Context applicationContext) {
        prefs = applicationContext.getSharedPreferences("config_earn_money", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
