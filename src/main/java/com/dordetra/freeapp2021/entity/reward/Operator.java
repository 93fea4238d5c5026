/*
 * Holds an operator's number, name, slug, currency and logo, two flags, an android.util.Range and
 * a list of Package entries as a serializable value object that LookNumber references.
 */
package com.dordetra.freeapp2021.entity.reward;

import android.util.Range;

import java.io.Serializable;
import java.util.ArrayList;

public class Operator implements Serializable {

    public String getCurrency() {
        return currency;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public ArrayList<Package> getPackages() {
        return packages;
    }

    /**
     * Range is used as a raw type, so the type of its bounds is not fixed here and callers must
     * cast what getLower or getUpper return.
     */
    public Range getRange() {
        return range;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * The boolean getters keep the field name as is, isPinBased(), while the setters drop the
     * prefix, setPinBased and setRanged.
     */
    public boolean isPinBased() {
        return isPinBased;
    }

    public boolean isRanged() {
        return isRanged;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPackages(ArrayList<Package> packages) {
        this.packages = packages;
    }

    /**
     * No this. is needed because the parameter pinBased differs from the field name isPinBased.
     */
    public void setPinBased(boolean pinBased) {
        isPinBased = pinBased;
    }

    public void setRange(Range range) {
        this.range = range;
    }

    public void setRanged(boolean ranged) {
        isRanged = ranged;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String number;
    public String name;
    public String slug;
    public String currency;
    public String logoImage;
    public boolean isRanged;
    public boolean isPinBased;
    public Range range;
    public ArrayList<Package> packages;

    public Operator(){

    }

    /**
     * The number field is not set here and stays null. Argument order is name, slug, currency,
     * logoImage, isRanged, isPinBased, range, packages.
     */
    public Operator(String name, String slug, String currency, String logoImage, boolean isRanged, boolean isPinBased, Range range, ArrayList<Package> packages) {
        this.name = name;
        this.slug = slug;
        this.currency = currency;
        this.logoImage = logoImage;
        this.isRanged = isRanged;
        this.isPinBased = isPinBased;
        this.range = range;
        this.packages = packages;
    }
}
