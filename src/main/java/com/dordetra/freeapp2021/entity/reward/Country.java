/*
 * Holds a country's alpha2 code, name and slug, plus lists of calling codes and currencies, as a
 * serializable value object that LookNumber carries.
 */
package com.dordetra.freeapp2021.entity.reward;

import java.io.Serializable;
import java.util.ArrayList;

public class Country implements Serializable {

    public String getAlpha2() {
        return alpha2;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object. The same
     * holds for getCurrencies, and both list setters keep the caller's list rather than a copy.
     */
    public ArrayList<String> getCountryCallingCodes() {
        return countryCallingCodes;
    }

    public ArrayList<String> getCurrencies() {
        return currencies;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public void setAlpha2(String alpha2) {
        this.alpha2 = alpha2;
    }

    public void setCountryCallingCodes(ArrayList<String> countryCallingCodes) {
        this.countryCallingCodes = countryCallingCodes;
    }

    public void setCurrencies(ArrayList<String> currencies) {
        this.currencies = currencies;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String alpha2;
    public String name;
    public String slug;
    public ArrayList<String> countryCallingCodes;
    public ArrayList<String> currencies;

    /**
     * Leaves every field null, so code that reads the two lists must allow for null until the
     * setters or the full constructor have filled them.
     */
    public Country(){

    }

    public Country(String alpha2, String name, String slug, ArrayList<String> countryCallingCodes, ArrayList<String> currencies) {
        this.alpha2 = alpha2;
        this.name = name;
        this.slug = slug;
        this.countryCallingCodes = countryCallingCodes;
        this.currencies = currencies;
    }
}
