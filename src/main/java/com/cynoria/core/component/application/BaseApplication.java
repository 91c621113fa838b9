/*
 * Abstract Application base whose onCreate only calls the platform's onCreate.
 */
package com.cynoria.core.component.application;

import android.app.Application;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
