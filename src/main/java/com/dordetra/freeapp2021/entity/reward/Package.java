/*
 * Holds one package's value string with its prices in euros, satoshis and US dollars, plus an
 * isChoose flag. Operator keeps a list of these.
 */
package com.dordetra.freeapp2021.entity.reward;

import java.io.Serializable;

public class Package implements Serializable {

    public float getEurPrice() {
        return eurPrice;
    }

    public long getSatoshiPrice() {
        return satoshiPrice;
    }

    public float getUsdPrice() {
        return usdPrice;
    }

    public String getValue() {
        return value;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setEurPrice(float eurPrice) {
        this.eurPrice = eurPrice;
    }

    public void setSatoshiPrice(long satoshiPrice) {
        this.satoshiPrice = satoshiPrice;
    }

    public void setUsdPrice(float usdPrice) {
        this.usdPrice = usdPrice;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String value;
    public float eurPrice;
    /**
     * The satoshi price is a whole long, while the euro and dollar prices are floats, which are
     * binary approximations; 0.1f, for example, is not exact.
     */
    public long satoshiPrice;
    public float usdPrice;
    public boolean isChoose;

    public Package(){

    }

    /**
     * isChoose is not a constructor argument and starts false, the Java default for boolean
     * fields.
     */
    public Package(String value, float eurPrice, long satoshiPrice, float usdPrice) {
        this.value = value;
        this.eurPrice = eurPrice;
        this.satoshiPrice = satoshiPrice;
        this.usdPrice = usdPrice;
    }
}
