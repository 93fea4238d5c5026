/*
 * Builds request URLs from a UrlConfig template by filling %name% placeholders and appending query
 * parameters drawn from device info, app, user, reward and state configs. Config values are
 * flattened into one params map by populateDefaults. setConfigs and setRewardConfig clear that
 * map, setDeviceInfo rebuilds it at once, and buildUrl rebuilds it lazily when it is null.
 * buildUrl then picks which params to append for each UrlInfo in the config, while QueryUrl
 * splits, percent-encodes and joins them. Every built URL is also recorded in a static set shared
 * by all instances.
 */
package com.obrorio.android.storage;

import android.net.Uri;

import com.obrorio.android.configuration.UrlConfig;
import com.obrorio.android.logging.Logger;
import com.obrorio.android.rewards.RewardConfig;
import com.obrorio.android.settings.BasicConfig;
import com.obrorio.android.settings.ExtendedParamsConfig;
import com.obrorio.android.settings.StateConfig;
import com.obrorio.android.util.DeviceInfo;
import com.obrorio.android.util.IoUtils;
import com.obrorio.android.util.ThreadChecker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.StringUtils;

public final class UrlBuilder {
    /**
     * Shared by all instances; buildUrl adds each result, so equal URLs are kept once.
     */
    private static HashSet builtUrls = new HashSet();
    private Logger logger = Logger.getDefault().forObject(this);
    private BasicConfig basicConfig;
    private ExtendedParamsConfig extendedConfig;
    private StateConfig stateConfig;
    private RewardConfig rewardConfig;
    private DeviceInfo deviceInfo;
    /**
     * Flattened name-to-value cache; null means it must be rebuilt before the next build.
     */
    private Map<String, String> params;
    private VtsProvider vtsProvider;

    private static ThreadChecker getThreadChecker() {
        return ThreadChecker.getInstance();
    }

    // Replaces %name% placeholders with values from the map; unknown placeholders are kept as they are.
    private static String substitutePlaceholders(String input, Map<String, String> map, char delimiter) {
        // Example with delimiter '%' and map {x=1}: a%x%b gives a1b, a%y%b stays a%y%b, and a%b
        // with no closing delimiter is copied unchanged. After an unknown placeholder the scan
        // resumes past its closing delimiter, so that delimiter never opens a new placeholder:
        // %y%x% stays %y%x%.
        StringBuffer output = new StringBuffer();
        int searchLocation = 0;
        String value;
        while (searchLocation < input.length()) {
            int i = input.indexOf(delimiter, searchLocation);
            if (i == -1) {
                output.append(input.substring(searchLocation));
                break;
            }
            output.append(input.substring(searchLocation, i));
            int j = input.indexOf(delimiter, i + 1);
            if (j == -1) {
                output.append(input.substring(i));
                break;
            }

            String param = input.substring(i + 1, j);
            value = map.get(param);
            if (value == null) {
                output.append(input.substring(i, j + 1));
                searchLocation = j + 1;
                continue;
            }
            output.append(value);
            searchLocation = j + 1;
        }
        return output.toString();
    }

    // Joins the values with commas, each new value being put in front.
    private static String joinValues(Object[] values) {
        // Example: [1, 2, 3] becomes 3,2,1.
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() == 0) {
                sb.append(value);
            } else {
                sb.insert(0, ",").insert(0, value);
            }
        }
        return sb.toString();
    }

    /**
     * Copies each named param into the URL in the given order. Names with no value in the map are
     * skipped, while an empty value still adds name=.
     */
    private void addParams(QueryUrl queryUrl, Map<String, String> allParams, String... paramNames) {
        for (String name : paramNames) {
            String value = allParams.get(name);
            if (value == null) {
                logger.verbose("Unknown param " + name + ", skip");
                continue;
            }
            queryUrl.addParam(name, value);
        }
    }

    private void addParams(QueryUrl queryUrl, Map<String, String> allParams, String[] paramNames, boolean isController) {
        for (String name : paramNames) {
            String value = allParams.get(name);
            if (value == null) {
                logger.verbose("Unknown param " + name + ", skip");
                continue;
            }
            queryUrl.addParam(name, value);
        }
    }

    /**
     * Rebuilds params from scratch from whichever sources are set. A missing source only leaves
     * its keys out, with a logged warning for the basic, extended and reward configs. tp_base_page
     * is always 1, and loaded_vts is filled only when a provider is set.
     */
    private void populateDefaults() {
        getThreadChecker().verify();

        params = new HashMap<>();
        params.put("tp_base_page", "1");

        if (deviceInfo != null) {
            params.put("sdkver", deviceInfo.getSdkVersion());
            params.put("os", deviceInfo.getOs());
            params.put("os_version", deviceInfo.getOsVersion());
            params.put("ua", deviceInfo.getUserAgent());
            params.put("gaid", deviceInfo.getGaid());
            // Boolean flags are sent as 1 or 0.
            params.put("gaid_en", deviceInfo.isGaidEnabled() ? "1" : "0");
            params.put("width", "" + deviceInfo.getScreenWidth());
            params.put("height", "" + deviceInfo.getScreenHeight());
            params.put("appver", deviceInfo.getAppVersion());
            params.put("appvercode", "" + deviceInfo.getAppVersionCode());
            params.put("localization", deviceInfo.getLocalization());
        }

        if (basicConfig == null) {
            logger.warn("no basic config was provided");
        } else {
            params.put("app_id", basicConfig.getAppId());
            params.put("sid", basicConfig.getSid());
        }

        if (extendedConfig == null) {
            logger.warn("no extended params config was provided");
        } else {
            getThreadChecker().verify();
            // getUrlChar gives a single character, which is sent as a one-letter string.
            params.put("tp_gender", String.valueOf(extendedConfig.getGender().getUrlChar()));
            Integer age = extendedConfig.getAge();
            if (age != null) {
                params.put("tp_age", String.valueOf(age));
            }
            Integer currentLevel = extendedConfig.getCurrentLevel();
            if (currentLevel != null) {
                params.put("current_level", String.valueOf(currentLevel));
            }
            params.put("payer_profile", extendedConfig.getPayerProfile().getValue());

            // balance is added only when at least one currency balance exists.
            if (extendedConfig.getCurrencyBalances().size() > 0) {
                params.put("balance", extendedConfig.getBalanceParam());
            }

            Long creation = extendedConfig.getUserCreationTimestamp();
            if (creation != null) {
                params.put("user_creation_timestamp", String.valueOf(creation));
            }

            Long timestamps[] = extendedConfig.getVisitTimestamps();
            if (timestamps != null && timestamps.length > 0) {
                params.put("visit_timestamps", joinValues(timestamps));
            }

            Integer lengths[] = extendedConfig.getVisitLengths();
            if (lengths != null && lengths.length > 0) {
                params.put("visit_lengths", joinValues(lengths));
            }
        }

        if (rewardConfig != null) {
            Set<Long> cIDs = rewardConfig.getCompletionIds();
            // Example: ids {5, null, 7} give [5,7] in the set's iteration order, and an empty set
            // gives [].
            StringBuffer completionIDs = new StringBuffer("[");
            for (Long id : cIDs) {
                if (id != null) {
                    if (completionIDs.length() > 1) {
                        completionIDs.append(",");
                    }
                    completionIDs.append(id);
                }
            }
            completionIDs.append("]");
            params.put("completion_ids", completionIDs.toString());
        } else {
            logger.warn("no reward event config was provided");
        }

        if (vtsProvider != null) {
            putLoadedVts();
        }
    }

    /**
     * Writes the same extended keys as populateDefaults into the existing map; extendedConfig and
     * params must both be non-null.
     */
    private void putExtendedParams() {
        getThreadChecker().verify();
        params.put("tp_gender", String.valueOf(extendedConfig.getGender().getUrlChar()));
        Integer age = extendedConfig.getAge();
        if (age != null) {
            params.put("tp_age", String.valueOf(age));
        }
        Integer currentLevel = extendedConfig.getCurrentLevel();
        if (currentLevel != null) {
            params.put("current_level", String.valueOf(currentLevel));
        }
        params.put("payer_profile", extendedConfig.getPayerProfile().getValue());

        if (extendedConfig.getCurrencyBalances().size() > 0) {
            params.put("balance", extendedConfig.getBalanceParam());
        }

        Long creation = extendedConfig.getUserCreationTimestamp();
        if (creation != null) {
            params.put("user_creation_timestamp", String.valueOf(creation));
        }

        Long timestamps[] = extendedConfig.getVisitTimestamps();
        if (timestamps != null && timestamps.length > 0) {
            params.put("visit_timestamps", joinValues(timestamps));
        }

        Integer lengths[] = extendedConfig.getVisitLengths();
        if (lengths != null && lengths.length > 0) {
            params.put("visit_lengths", joinValues(lengths));
        }
    }

    /**
     * Joins the loaded VTS names with hyphens in set iteration order, so {a, b} gives a-b; an
     * empty set stores an empty value.
     */
    private void putLoadedVts() {
        getThreadChecker().verify();
        Set<String> loadedVts = vtsProvider.getLoadedVts();
        StringBuilder sb = new StringBuilder();
        for (String vt : loadedVts) {
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(vt);
        }
        params.put("loaded_vts", sb.toString());
    }

    /**
     * deviceInfo and params must both be non-null.
     */
    private void putDeviceParams() {
        params.put("sdkver", deviceInfo.getSdkVersion());
        params.put("os", deviceInfo.getOs());
        params.put("os_version", deviceInfo.getOsVersion());
        params.put("ua", deviceInfo.getUserAgent());
        params.put("gaid", deviceInfo.getGaid());
        params.put("gaid_en", deviceInfo.isGaidEnabled() ? "1" : "0");
        params.put("width", "" + deviceInfo.getScreenWidth());
        params.put("height", "" + deviceInfo.getScreenHeight());
        params.put("appver", deviceInfo.getAppVersion());
        params.put("appvercode", "" + deviceInfo.getAppVersionCode());
        params.put("localization", deviceInfo.getLocalization());
    }

    /**
     * Returns a shallow copy, so changes to the copy do not affect the shared set.
     */
    private static HashSet copyBuiltUrls() {
        return (HashSet) builtUrls.clone();
    }

    /**
     * Placeholders in the template are filled from params before the query params for each UrlInfo
     * are appended, so a name can appear in both places.
     */
    public final String buildUrl(UrlConfig urlConfig) {
        getThreadChecker().verify();

        logger.debug("buildUrl");
        if (this.params == null) {
            populateDefaults();
        }

        String urlStr = urlConfig.getUrl();
        StringUtils.logWithPrefix("urlStr: ", urlStr, logger);
        String urlReplaced = substitutePlaceholders(urlStr, params, '%');
        logger.debug("urlStr(replaced): " + urlReplaced);
        QueryUrl url = new QueryUrl(urlReplaced);

        UrlConfig.UrlInfo[] infos = urlConfig.getUrlInfos();
        // ts is refreshed on every build, so TIMESTAMP carries the time of this call even when the
        // rest of params is cached.
        params.put("ts", "" + IoUtils.currentTimestamp());

        for (UrlConfig.UrlInfo info : infos) {
            logger.logValue("info", info.toString());
            switch (info) {
                case DEVICE_INFO:
                    addParams(url, params, "sdkver", "os", "os_version", "ua");
                    break;
                case LOCALIZATION:
                    addParams(url, params, "localization");
                    break;
                case SDK_VERSION:
                    addParams(url, params, "sdkver");
                    break;
                case USER_AGENT:
                    addParams(url, params, "ua");
                    break;
                case OS:
                    addParams(url, params, "os");
                    break;
                case OS_VERSION:
                    addParams(url, params, "os_version");
                    break;
                case GAID:
                    // gaid and gaid_en are sent only when gaid is non-empty.
                    if (!(params.get("gaid") == null || "".equals(params.get("gaid")))) {
                        addParams(url, params, "gaid", "gaid_en");
                    } else {
                        logger.warn("gaid was not provided, skip");
                    }
                    break;
                case COMPLETION_IDS:
                    addParams(url, params, "completion_ids");
                    break;
                case LOADED_VTS:
                    addParams(url, params, "loaded_vts");
                    break;
                case STATE:
                    StateConfig stateConfig = this.stateConfig;
                    if (stateConfig == null) {
                        logger.info("state is not provided, skip");
                    } else {
                        // State values go straight into the query under their own keys;
                        // QueryUrl.addParam drops null values.
                        for (String key : (Set<String>) stateConfig.getKeys()) {
                            url.addParam(key, this.stateConfig.getValue(key));
                        }
                    }
                    break;
                case EXTENDED_PARAMS:
                    addParams(url, params, "tp_gender", "tp_age", "current_level", "payer_profile", "balance", "user_creation_timestamp", "visit_timestamps", "visit_lengths");
                    break;
                case TIMESTAMP:
                    addParams(url, params, "ts");
                    break;
                case BASE_PAGE:
                    addParams(url, params, "tp_base_page");
                    break;
                case SCREEN_SIZE:
                    addParams(url, params, "width", "height");
                    break;
                case APP_INFO:
                    addParams(url, params, "app_id", "appver", "appvercode");
                    break;
                case APP_VERSION:
                    addParams(url, params, "appver");
                    break;
                case APP_ID:
                    addParams(url, params, "app_id");
                    break;
                // Both cases send the same sid param.
                case USER_ID:
                case SID:
                    addParams(url, params, "sid");
                    break;
                default:
                    logger.info("Unknown url_info, skip");
                    logger.debug("url_info: " + info);
            }
        }

        // Records the URL in the shared set before returning it.
        builtUrls.add(url.toString());

        return url.toString();
    }

    /**
     * Unlike the other setters, this rebuilds params at once rather than clearing them.
     */
    public final void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
        populateDefaults();
    }

    public final void setRewardConfig(RewardConfig config) {
        getThreadChecker().verify();
        rewardConfig = config;
        params = null;
    }

    /**
     * Does not clear params, so loaded_vts changes only when params are next rebuilt by another
     * setter or by a build that finds them null.
     */
    public final void setVtsProvider(VtsProvider provider) {
        vtsProvider = provider;
    }

    /**
     * Any argument may be null. Clearing params makes the next buildUrl rebuild them from these
     * configs.
     */
    public final void setConfigs(BasicConfig basicConfig, StateConfig stateConfig, ExtendedParamsConfig extendedConfig) {
        getThreadChecker().verify();
        this.basicConfig = basicConfig;
        this.stateConfig = stateConfig;
        this.extendedConfig = extendedConfig;
        params = null;
    }

    public static interface VtsProvider {
        Set getLoadedVts();
    }

    /**
     * Keeps the part before the first '?' and the query after it apart, so params can be appended
     * and joined with & before the two are put back together.
     */
    public static final class QueryUrl {
        private final StringBuilder base = new StringBuilder();
        private final StringBuilder query = new StringBuilder();
        private Logger logger = Logger.getDefault().forObject(this);

        public QueryUrl(String url) {
            if (url == null) {
                return;
            }
            // Splits at the first '?'; a null URL leaves both parts empty.
            if (url.contains("?")) {
                int index = url.indexOf('?');
                base.append(url.substring(0, index));
                query.append(url.substring(index + 1));
            } else {
                base.append(url);
            }
        }

        private QueryUrl addParam(String name, char n) {
            return addParam(name, String.valueOf(n));
        }

        private QueryUrl addParam(String name, long n) {
            return addParam(name, String.valueOf(n));
        }

        private QueryUrl appendToBase(String base, boolean encode) {
            this.base.append(encode ? encode(base) : base);
            return this;
        }

        public static String decode(String value) {
            if (value == null || value.equals("")) {
                return "";
            }
            return Uri.decode(value);
        }

        /**
         * Uri.encode leaves ( ) ! ' * unescaped. Escaping them as well leaves only letters, digits
         * and - _ . ~ unencoded, which is the RFC 3986 unreserved set. Null or empty input gives
         * an empty string.
         */
        private static String encode(String value) {
            if (value == null || value.equals("")) {
                return "";
            }
            return Uri.encode(value).replace("(", "%28").replace(")", "%29").replace("!", "%21").replace("'", "%27").replace("*", "%2A");
        }

        /**
         * Null values add nothing. Example: with base h/p and query a=1, adding b with value x y
         * gives the query a=1&b=x%20y.
         */
        public final QueryUrl addParam(String name, String value) {
            if (value == null) {
                return this;
            }

            String encodedName = encode(name);
            String encodedValue = encode(value);
            if (query.length() > 0) {
                query.append("&");
            }

            StringUtils.appendAll(query, encodedName, '=', encodedValue);
            return this;
        }

        @Override
        public final String toString() {
            // Without query params the base is returned as it is, with no trailing '?'.
            StringBuilder sb;
            if (query.length() > 0) {
                sb = new StringBuilder();
                sb.append(base.toString());
                sb.append("?");
                sb.append(query.toString());
            } else {
                sb = base;
            }
            String u = sb.toString();
            StringUtils.logWithPrefix("URL: ", u, logger);
            return u;
        }
    }
}
