package com.dordetra.freeapp2021.entity.reward;

/** A country of the recharge screen's list: name, ISO code and dial code. */
public class CountryCommon {

    public String name;
    public String code;
    public String dial_code;

    public String getCode() {
        return code;
    }

    public String getDial_code() {
        return dial_code;
    }
}
