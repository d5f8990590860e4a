/*
 * Keeps the running Application and its application context in static fields when the process
 * starts, so code without a Context can reach them.
 */
package com.quanedor.jesus.application;

import android.app.Application;
import android.content.Context;

public class QUANEDORApplication extends Application {
    public static Context appContext;
    public static QUANEDORApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
    }
}
