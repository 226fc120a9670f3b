/*
 * Gives the Android application object; OcpApimSubscriptionValue reads the subscription key from a
 * system property on every call.
 */
package com.r365.merchantapp;

import android.app.Application;

/**
 * The application. The merchant API's subscription key is a setting: the system property
 * "r365.api.key".
 */
public class BaseApplication extends Application {

    public String OcpApimSubscriptionValue() {
        return System.getProperty("r365.api.key", "");
    }
}
