/*
 * Keeps the application context in a static field when the process starts, so static helpers such
 * as DeviceHelper can reach it without being passed a Context.
 */
package com.peldanex.daxue;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用的 Context，供 DeviceHelper 等工具类使用
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
