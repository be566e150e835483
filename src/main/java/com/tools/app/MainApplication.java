/*
 * Installs MultiDex while the base context is attached, after super has set it, so secondary dex
 * classes load before onCreate.
 */
package com.tools.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import unnamed.NotNullValue;
import unnamed.NullChecks;

public final class MainApplication extends Application {
    @Override
    public void attachBaseContext(@NotNullValue Context base) {
        NullChecks.checkParameterNotNull(base, "base");
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
