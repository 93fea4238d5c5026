package com.dordetra.freeapp2021.entity.reward;

/** Answer of Purchase.LookNumber: status, message and the lookup data. */
public class LookNumberResponse {

    public String status;
    public String message;
    public LookNumber data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public LookNumber getData() {
        return data;
    }
}
