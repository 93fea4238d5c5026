/*
 * Gives typed reads of user attributes from a JsonInterface. Gender and payer profile map onto
 * small enums, and the currency balances onto a sorted map that getBalanceParam renders as text.
 * Optional numbers use null as their default.
 */
package com.obrorio.android.settings;

import com.obrorio.android.configuration.BaseConfiguration;
import com.obrorio.android.configuration.JsonInterface;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;

/**
 * What is known of the user: gender ("m"/"f"), age, current_level, payer_profile,
 * currency_balances {currency: amount}, user_creation_timestamp, visit_timestamps, visit_lengths.
 */
public final class ExtendedParamsConfig extends BaseConfiguration {
  public enum Gender {
    MALE('m'), FEMALE('f'), UNKNOWN('u');

    /**
     * The single letter for each gender; UNKNOWN has 'u', the same letter getGender reads by
     * default.
     */
    private final char urlChar;

    Gender(char urlChar) {
      this.urlChar = urlChar;
    }

    public char getUrlChar() {
      return urlChar;
    }
  }

  public enum PayerProfile {
    NON_PAYER("non_payer"), PAYER("payer");

    private final String value;

    PayerProfile(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  public ExtendedParamsConfig(JsonInterface json) {
    super(json);
  }

  public Gender getGender() {
    String g = json.getString("gender", "u");
    // Matching is exact and case-sensitive, so "M" or "male" gives UNKNOWN.
    return g.equals("m") ? Gender.MALE : g.equals("f") ? Gender.FEMALE : Gender.UNKNOWN;
  }

  public Integer getAge() {
    return json.getInt("age", null);
  }

  public Integer getCurrentLevel() {
    return json.getInt("current_level", null);
  }

  public PayerProfile getPayerProfile() {
    // Only the exact string "payer" gives PAYER; a missing or any other value gives NON_PAYER.
    return "payer".equals(json.getString("payer_profile", null)) ? PayerProfile.PAYER : PayerProfile.NON_PAYER;
  }

  public Map<String, Long> getCurrencyBalances() {
    // A TreeMap sorts currencies by name, so getBalanceParam lists them alphabetically whatever
    // order the JSON held them in.
    Map<String, Long> balances = new TreeMap<>();
    JsonInterface b = json.getObject("currency_balances", "{}");
    for (String currency : b.keys()) {
      balances.put(currency, b.getLong(currency, 0L));
    }
    return balances;
  }

  /** Example: {"coins": 5, "gems": 2} gives "coins:5,gems:2". */
  public String getBalanceParam() {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, Long> e : getCurrencyBalances().entrySet()) {
      sb.append(sb.length() > 0 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
    }
    return sb.toString();
  }

  public Long getUserCreationTimestamp() {
    return json.getLong("user_creation_timestamp", null);
  }

  public Long[] getVisitTimestamps() {
    JSONArray a = json.getArray("visit_timestamps");
    // A missing array gives an empty result, and optLong turns a non-numeric entry into 0.
    Long[] values = new Long[a == null ? 0 : a.length()];
    for (int i = 0; i < values.length; i++) {
      values[i] = a.optLong(i);
    }
    return values;
  }

  public Integer[] getVisitLengths() {
    JSONArray a = json.getArray("visit_lengths");
    Integer[] values = new Integer[a == null ? 0 : a.length()];
    for (int i = 0; i < values.length; i++) {
      // As above, optInt turns a non-numeric entry into 0.
      values[i] = a.optInt(i);
    }
    return values;
  }
}
