package com.zentario.myreminder.utilskotlin;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The purchase state kept in SharedPreferences. Written with plain accessors so that Kotlin
 * callers can use them both as properties and as methods.
 */
public class Prefs {

    private static final String PREFS_NAME = "com.zentario.myreminder.prefs";
    private static final String PURCHASED = "purchased";
    private static final String ONE_TIME_PURCHASE = "one_time_purchase";
    private static final String SUBSCRIPTION_PURCHASE = "subscription_purchase";

    private final SharedPreferences preferences;

    public Prefs(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isPurchased() {
        return preferences.getBoolean(PURCHASED, false);
    }

    public void setPurchased(boolean purchased) {
        preferences.edit().putBoolean(PURCHASED, purchased).apply();
    }

    public boolean getOneTimePurchase() {
        return preferences.getBoolean(ONE_TIME_PURCHASE, false);
    }

    public void setOneTimePurchase(boolean purchased) {
        preferences.edit().putBoolean(ONE_TIME_PURCHASE, purchased).apply();
    }

    public boolean getSubscriptionPurchase() {
        return preferences.getBoolean(SUBSCRIPTION_PURCHASE, false);
    }

    public void setSubscriptionPurchase(boolean purchased) {
        preferences.edit().putBoolean(SUBSCRIPTION_PURCHASE, purchased).apply();
    }
}
