/*
 * Lists the query keys of an ad request, each constant carrying the short key sent on the wire.
 */
package unnamed;

/** Query parameter names of the ad request. */
public enum RequestParam {
    AD_UNIT_ID("id"), SDK_VERSION("nv"), DEVICE_MANUFACTURER("make"), DEVICE_MODEL("model"),
    DEVICE_PRODUCT("product"), OS_VERSION("osv"), ADVERTISING_ID_OR_ANDROID_ID("udid"),
    LIMIT_AD_TRACKING_ENABLED("dnt"), TIME_ZONE("z"), ORIENTATION("o"), DENSITY("sc_a"),
    SCREEN_WIDTH("w"), SCREEN_HEIGHT("h"), NETWORK_OPERATOR_MCC("mcc"), NETWORK_OPERATOR_MNC("mnc"),
    NETWORK_COUNTRY_ISO("iso"), CARRIER_NAME("cn"), NETWORK_TYPE("ct"), APP_VERSION("av"),
    TWITTER_INSTALLED("ts"), KEYWORDS("q"), LATITUDE("lat"), LONGITUDE("lon"), LOCATION_ACCURACY("lla"),
    FAKE_TEMPLATE_NAME("fake_template"), FAKE_DIMENSIONS("fake_dim"), FAKE("fake"),
    EXTERNAL_STORAGE_PERMISSION("ext_storage"), EXPANDABLE_WIDTH("ew"), EXPANDABLE_HEIGHT("eh");

    /**
     * This holds the wire key, so SCREEN_WIDTH.name is "w", while the enum's name() still returns
     * "SCREEN_WIDTH".
     */
    public final String name;

    RequestParam(String name) {
        this.name = name;
    }
}
