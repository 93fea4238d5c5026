/*
 * Stores app configuration in the private SharedPreferences file config_earn_money, under
 * three-digit string keys. Each numbered setter writes one key and applies at once through the
 * single editor shared by all setters. Strings and doubles pass through CryptoUtil.encrypt first,
 * and most ints go through StringUtils.putEncryptedInt. Booleans, the long and a few ints and
 * strings are stored as they are. The named setters only forward to the numbered ones, so each
 * value's key is fixed in one place, and the few getters decrypt and parse what those setters
 * wrote.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class EarnConfigPrefs {

    /**
     * It is opened once in the constructor and is public, so callers such as CoinListAdapter read
     * keys like 022 and 014 directly and decrypt them themselves.
     */
    public SharedPreferences prefs = null;
    /**
     * One editor serves this object's whole life, and every setter adds one value to it and then
     * calls apply. apply updates the in-memory preferences at once and writes the file in the
     * background, so a value can be read as soon as its setter returns.
     */
    public SharedPreferences.Editor editor;

    /**
     * The text is encrypted before it is stored, so anything reading key 011 must run
     * CryptoUtil.decrypt on it to get the original value back.
     */
    public void setEncryptedString011(String value) {
        editor.putString("011", CryptoUtil.encrypt(value));
        // apply follows every single put, so a run of setters queues one background write per
        // value, while in-memory reads see each value straight away.
        editor.apply();
    }

    /**
     * A double is stored as the encrypted String.valueOf text, so 100 is kept as the encryption of
     * 100.0 and must be read back with Double.parseDouble, as getEncryptedDouble002 does.
     */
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

    /**
     * CoinListAdapter reads key 014 and truncates the decrypted double to an int before using it
     * as a percentage, so 12.5 stored here counts as 12 there.
     */
    public void setEncryptedDouble014(double value) {
        editor.putString("014", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    public void setEncryptedDouble076(double value) {
        editor.putString("076", CryptoUtil.encrypt(String.valueOf(value)));
        editor.apply();
    }

    /**
     * The int is handed, with the shared editor and the key, to StringUtils.putEncryptedInt, which
     * does the put. The apply here then saves whatever that call added.
     */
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

    /**
     * Booleans are stored unencrypted with putBoolean. The getters for them in this class default
     * to false when the key was never written.
     */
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

    /**
     * This int is stored with a plain putInt, unlike the ints passed to
     * StringUtils.putEncryptedInt, so it must be read with getInt rather than decrypted from a
     * string.
     */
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

    /**
     * This follows the same steps as every encrypted string setter: encrypt, put, then apply. What
     * gets stored for a null value depends on how CryptoUtil.encrypt handles null.
     */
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

    /**
     * CoinListAdapter reads key 022, truncates the decrypted double to an int and uses it as a
     * percentage of coinInstall, so 12.9 stored here counts as 12 there.
     */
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

    /**
     * The long is stored unencrypted, and getLong119 returns 0 until this setter has been called
     * at least once.
     */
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

    /**
     * Returns false while key 006 has never been written, and pairs with setBoolean006, which the
     * named setAppnextEnableRequireWaitingAfterInstall calls.
     */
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

    /**
     * A missing key falls back to the text 0, which still goes through decrypt before parsing. If
     * decrypt's result is not numeric, Double.parseDouble throws NumberFormatException.
     */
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

    /**
     * Reads the key that setInt067 writes, decrypts it and parses an int. Text such as 5.0 would
     * make Integer.parseInt throw, so this key must hold a whole-number string.
     */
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

    /**
     * Defaults to false, and setAdsSkipped writes this same key.
     */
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

    /**
     * Defaults to false. isShowAds returns this value and setShowAdmobOnBackPressed writes it, so
     * both names refer to key 111.
     */
    public boolean getBoolean111() {
        return prefs.getBoolean("111", false);
    }

    /**
     * This string is stored without encryption, unlike most strings here, so readers of key 122
     * take it as it is.
     */
    public void setPlainString122(String value) {
        editor.putString("122", value);
        editor.apply();
    }

    public void setEncryptedString089(String value) {
        editor.putString("089", CryptoUtil.encrypt(value));
        editor.apply();
    }

    /**
     * Reads the value that setExchangeRateUsdCoin stores through the double setter, so a stored
     * 1000 comes back as 1000.0.
     */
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

    /**
     * Pairs with setRechargeMinAmount, which writes key 072 through setInt072, and the parse rules
     * are the same as in getEncryptedInt067.
     */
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

    /**
     * Returns 0 until setLastInterstitialTime has stored a value.
     */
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

    /**
     * Returns the decrypted title that setUpdateAppTitle stored. When the key is absent, the empty
     * default is what gets passed to decrypt.
     */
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

    /**
     * A plain int like keys 115, 117 and 120, so it is read with getInt and not decrypted.
     */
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

    /**
     * The file name is fixed, so every EarnConfigPrefs instance, including the one CoinListAdapter
     * builds on each bind, sees the same stored values. MODE_PRIVATE keeps the file to this app.
     */
    public EarnConfigPrefs(Context applicationContext) {
        prefs = applicationContext.getSharedPreferences("config_earn_money", Context.MODE_PRIVATE);
        // The editor is taken here, before any setter can run, which is why the setters use it
        // without a null check.
        this.editor = prefs.edit();
    }

    // Named setters (LoginActivity): each writes the numbered key that the value's readers read.
    public void setMinCoinsShowReward(int value) {
        // Each named setter only forwards. Moving a value to another key means changing just this
        // call, but any reader of the old key would then see its default.
        setInt015(value);
    }

    public void setAppnextEnable(boolean value) {
        setBoolean004(value);
    }

    public void setAppnextFillRate(int value) {
        setInt005(value);
    }

    public void setAppnextId(String value) {
        setEncryptedString008(value);
    }

    public void setAppnextCoinInstallRate(int value) {
        // This int goes under key 009 through putEncryptedInt, so a reader has to decrypt and
        // parse it as the getters here do.
        setInt009(value);
    }

    public void setAppnextGuideMessageHtml(String value) {
        setEncryptedString010(value);
    }

    public void setAppnextEnableRequireWaitingAfterInstall(boolean value) {
        // Key 006 is the one that getBoolean006 reads.
        setBoolean006(value);
    }

    public void setAppnextGuideMessageRequireWaitingHtml(String value) {
        setEncryptedString011(value);
    }

    public void setAppnextTimeRequireWaitingAfterInstall(double value) {
        // The double is stored as encrypted text under key 007, so a whole number such as 24
        // becomes 24.0.
        setEncryptedDouble007(value);
    }

    public void setAppnextShowTextMessageAppWaiting(String value) {
        setEncryptedString012(value);
    }

    public void setAppnextAutoLoadAppImageTimes(int value) {
        setInt016(value);
    }

    public void setAppnextAutoLoadAppImageSleep(int value) {
        setInt032(value);
    }

    public void setAppnextClickUsingWebview(boolean value) {
        setBoolean017(value);
    }

    public void setAppnextAllowOpenAppGetCoinsDaysTime(int value) {
        // This setter takes an int but stores it through the double setter, so 3 is written as 3.0
        // and must be read with Double.parseDouble, not Integer.parseInt.
        setEncryptedDouble021(value);
    }

    public void setAppnextOpenAppGetPercentCoins(double value) {
        // Key 014 is read by CoinListAdapter as a whole-number percentage, so 20.0 with
        // coinInstall 45 gives 20*45/100 = 9, shown as +9.
        setEncryptedDouble014(value);
    }

    public void setObrorioEnable(boolean value) {
        setBoolean033(value);
    }

    public void setObrorioFillRate(int value) {
        setInt035(value);
    }

    public void setObrorioId(String value) {
        setEncryptedString001(value);
    }

    public void setObrorioCoinRate(double value) {
        setEncryptedDouble046(value);
    }

    public void setObrorioMessageDoneJob(String value) {
        setEncryptedString023(value);
    }

    public void setObrorioGuideTextScreen(String value) {
        setEncryptedString024(value);
    }

    public void setAdcolonyEnable(boolean value) {
        setBoolean037(value);
    }

    public void setAdcolonyAppId(String value) {
        setEncryptedString038(value);
    }

    public void setAdcolonyZoneId(String value) {
        setEncryptedString039(value);
    }

    public void setAdcolonyReceivedVideoCoin(int value) {
        setInt041(value);
    }

    public void setAdcolonyLimitedVideoDaily(int value) {
        setInt042(value);
    }

    public void setPaypalPaymentEnable(boolean value) {
        setBoolean018(value);
    }

    public void setPaypalPaymentOptionValues(String value) {
        setEncryptedString075(value);
    }

    public void setExchangeRateUsdCoin(double value) {
        // Key 076 is read back by getEncryptedDouble076.
        setEncryptedDouble076(value);
    }

    public void setRechargeOptionValues(String value) {
        setEncryptedString031(value);
    }

    public void setRechargeOptionValuesFirstTime(String value) {
        setEncryptedString034(value);
    }

    public void setRechargeEnable(boolean value) {
        setBoolean019(value);
    }

    public void setRechargeMinAmount(int value) {
        // This int goes to key 072, which getEncryptedInt072 reads with getString. That only works
        // if putEncryptedInt stores a string there.
        setInt072(value);
    }

    public void setEnterReferralCoinReceived(int value) {
        setInt044(value);
    }

    public void setAboutAppEmail(String value) {
        setEncryptedString092(value);
    }

    public void setAboutAppHotlineNumber(String value) {
        setEncryptedString094(value);
    }

    public void setAboutAppWebsite(String value) {
        setEncryptedString093(value);
    }

    public void setAboutAppFacebook(String value) {
        setEncryptedString091(value);
    }

    public void setUpdateAppEnable(boolean value) {
        setBoolean030(value);
    }

    public void setUpdateAppPackageName(String value) {
        setEncryptedString095(value);
    }

    public void setUpdateAppVersionCode(int value) {
        setInt050(value);
    }

    public void setUpdateAppTitle(String value) {
        // Key 084 is read back, decrypted, by getEncryptedString084.
        setEncryptedString084(value);
    }

    public void setUpdateAppMessage(String value) {
        setEncryptedString086(value);
    }

    public void setUpdateAppOptionOk(String value) {
        setEncryptedString087(value);
    }

    public void setUpdateAppOptionCancel(String value) {
        setEncryptedString088(value);
    }

    public void setInviteTitle(String value) {
        setEncryptedString077(value);
    }

    public void setInviteContent(String value) {
        setEncryptedString078(value);
    }

    public void setInviteFacebookLink(String value) {
        setEncryptedString079(value);
    }

    public void setInviteMailLink(String value) {
        setEncryptedString080(value);
    }

    public void setInviteFacebookMessageLink(String value) {
        setEncryptedString081(value);
    }

    public void setInviteScreenTextIntroduce(String value) {
        setEncryptedString082(value);
    }

    public void setInviteScreenCoinReceived(int value) {
        setInt100(value);
    }

    public void setNativexEnable(boolean value) {
        setBoolean043(value);
    }

    public void setNativexFillRate(int value) {
        setInt056(value);
    }

    public void setNativexAppId(String value) {
        setEncryptedString036(value);
    }

    public void setNativexMessageDoneJob(String value) {
        setEncryptedString045(value);
    }

    public void setNativexAdPlacement(String value) {
        setEncryptedString047(value);
    }

    public void setSupersonicEnable(boolean value) {
        setBoolean049(value);
    }

    public void setSupersonicFillRate(int value) {
        setInt085(value);
    }

    public void setSupersonicAppKey(String value) {
        setEncryptedString048(value);
    }

    public void setMessageDoneJob(String value) {
        setEncryptedString051(value);
    }

    public void setSuperrewardsEnable(boolean value) {
        setBoolean055(value);
    }

    public void setSuperrewardsFillRate(int value) {
        setInt099(value);
    }

    public void setSuperrewardsAppSecret(String value) {
        setEncryptedString052(value);
    }

    public void setSuperrewardsAppHash(String value) {
        setEncryptedString054(value);
    }

    public void setDailyCheckinEnable(boolean value) {
        setBoolean060(value);
    }

    public void setDailyCheckinRewardCoin(int value) {
        // This int goes to key 067, which getEncryptedInt067 decrypts and parses.
        setInt067(value);
    }

    public void setSystemadsGuideMessageHtml(String value) {
        setEncryptedString057(value);
    }

    public void setVisitWebsitesEnable(boolean value) {
        setBoolean025(value);
    }

    public void setVisitWebsitesEnableAtCountries(String value) {
        // The country list is stored unencrypted under key 123, unlike the other visit-websites
        // strings, which are all encrypted.
        setPlainString123(value);
    }

    public void setVisitWebsitesLinks(String value) {
        setEncryptedString026(value);
    }

    public void setVisitWebsitesGetCoins(int value) {
        setInt027(value);
    }

    public void setVisitWebsitesAgainAfterMinutes(int value) {
        setInt028(value);
    }

    public void setVisitWebsitesMessage(String value) {
        setEncryptedString029(value);
    }

    public void setVisitWebsitesAutoEnable(boolean value) {
        setBoolean066(value);
    }

    public void setVisitWebsitesAutoLinks(String value) {
        setEncryptedString062(value);
    }

    public void setVisitWebsitesAutoAgainAfterMinutes(int value) {
        setInt105(value);
    }

    public void setLikeFacebookEnable(boolean value) {
        setBoolean068(value);
    }

    public void setLikeFacebookLinks(String value) {
        setEncryptedString063(value);
    }

    public void setLikeFacebookGetCoins(int value) {
        setInt106(value);
    }

    public void setLikeFacebookMessage(String value) {
        setEncryptedString065(value);
    }

    public void setFacebookFanpageId(String value) {
        setEncryptedString070(value);
    }

    public void setSystemAdsAllowOpenAppGetCoinsDaysTime(int value) {
        setInt013(value);
    }

    public void setSystemAdsAllowOpenInstalledAppAfterHours(int value) {
        setInt020(value);
    }

    public void setSystemAdsOpenAppGetPercentCoins(double value) {
        // Key 022 holds the percentage CoinListAdapter applies to coinInstall, so 30 here with
        // coinInstall 50 shows +15.
        setEncryptedDouble022(value);
    }

    public void setMessageOpenAppDailyDialog(String value) {
        setEncryptedString071(value);
    }

    public void setMessageNotificationRemindOpenInstalledApp(String value) {
        setEncryptedString089(value);
    }

    public void setRechargeBitcoinCoinRate(double value) {
        // Key 002 is read back by getEncryptedDouble002.
        setEncryptedDouble002(value);
    }

    public void setCoinsOnLuckyWheel(String value) {
        // The coin list is kept as one encrypted string under key 102, and any splitting into
        // separate values is left to whoever reads it.
        setEncryptedString102(value);
    }

    public void setTimeComeBackLuckyWheel(int value) {
        setInt003(value);
    }

    public void setCoinsOnClickEgg(String value) {
        setEncryptedString097(value);
    }

    public void setGamePointMinesSweeper(String value) {
        setEncryptedString098(value);
    }

    public void setGamePoint2048(String value) {
        setEncryptedString101(value);
    }

    public void setGameMinesSweeperEnable(boolean value) {
        setBoolean069(value);
    }

    public void setGame2048Enable(boolean value) {
        setBoolean073(value);
    }

    public void setGameFreakingMathEnable(boolean value) {
        setBoolean083(value);
    }

    public void setGameFreakingMathMinScore(int value) {
        // The minimum is a plain int under key 115, while the maximum set below is an encrypted
        // double.
        setInt115(value);
    }

    public void setGameFreakingMathMaxScore(int value) {
        // The int score is widened to double here, so 50 is stored as the encryption of 50.0.
        setEncryptedDouble061(value);
    }

    public void setGameClickEggEnable(boolean value) {
        setBoolean104(value);
    }

    public void setGameLuckyWheelEnable(boolean value) {
        setBoolean110(value);
    }

    public void setUpdateAppForceUpdate(boolean value) {
        setBoolean107(value);
    }

    public void setEnableCheckVpnProxy(boolean value) {
        setBoolean108(value);
    }

    public void setEnableShowSupportChat(boolean value) {
        setBoolean109(value);
    }

    public void setShowAdmobOnBackPressed(boolean value) {
        setBoolean111(value);
    }

    public void setEnnecyMediaEnable(boolean value) {
        setBoolean112(value);
    }

    public void setEnnecyMediaToken(String value) {
        // The token is stored as plain text under key 113, unlike most ids and keys in this class,
        // which are encrypted.
        setPlainString113(value);
    }

    public void setVungleEnable(boolean value) {
        setBoolean116(value);
    }

    public void setVungleReceivedVideoCoin(int value) {
        // Keys 117 and 118 hold plain ints, so they are read with getInt rather than decrypted.
        setInt117(value);
    }

    public void setVungleLimitedVideoDaily(int value) {
        setInt118(value);
    }

    public void setShowInstallInternalAppWithVersionLessThan(int value) {
        setInt120(value);
    }

    public void setFakeCampaigns(String value) {
        // This is stored as a plain string under key 122.
        setPlainString122(value);
    }

    public void setAdsSkipped(boolean value) {
        // Key 103 is read back by getBoolean103.
        setBoolean103(value);
    }

    public void setLastInterstitialTime(long value) {
        // The time is stored as a plain long under key 119 and read back by
        // getLastInterstitialTime.
        setLong119(value);
    }

    public long getLastInterstitialTime() {
        return getLong119();
    }

    public boolean isShowAds() {
        // Returns the flag that setShowAdmobOnBackPressed writes, since both use key 111, and
        // gives false when it was never set.
        return getBoolean111();
    }
}
