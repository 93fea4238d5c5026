package com.dordetra.freeapp2021.entity.reward;

import com.google.gson.JsonObject;

/** Answer of the recharge purchase: status, message and data (data.account.balance). */
public class PurchasePaymentResponse {

    public String status;
    public String message;
    public JsonObject data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getData() {
        return data;
    }
}
