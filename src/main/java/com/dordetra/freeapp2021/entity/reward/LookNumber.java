/*
 * Groups a Country, an Operator, a list of AltOperator entries and a message string into one
 * serializable object.
 */
package com.dordetra.freeapp2021.entity.reward;

import java.io.Serializable;
import java.util.ArrayList;

public class LookNumber implements Serializable {

    public Country getCountry() {
        return country;
    }

    public Operator getOperator() {
        return operator;
    }

    /**
     * The accessor pair is named getAltOperator and setAltOperator while the field is
     * altOperators. Both names refer to the same list.
     */
    public ArrayList<AltOperator> getAltOperator() {
        return altOperators;
    }

    public void setAltOperator(ArrayList<AltOperator> altOperators) {
        this.altOperators = altOperators;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String message;
    public Country country;
    public Operator operator;
    public ArrayList<AltOperator> altOperators;

    public LookNumber(){

    }

    /**
     * message is not a constructor argument and stays null until setMessage is called.
     */
    public LookNumber(Country country, Operator operator, ArrayList<AltOperator> altOperators) {
        this.country = country;
        this.operator = operator;
        this.altOperators = altOperators;
    }
}
