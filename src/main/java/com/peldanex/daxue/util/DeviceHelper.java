/*
 * Reads device identity from the platform: the ANDROID_ID setting through App's stored context, a
 * name-based UUID derived from it, and the model name.
 */
package com.peldanex.daxue.util;

import android.os.Build;
import android.provider.Settings;

import com.peldanex.daxue.App;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceHelper {

    public static String getAndroidId() {
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //由 ANDROID_ID 得出的设备唯一标识（UUID 形式）
    public static String getDeviceUniqueId() {
        // nameUUIDFromBytes makes an MD5-based version 3 UUID, so the same ANDROID_ID always
        // yields the same id string.
        return UUID.nameUUIDFromBytes(getAndroidId().getBytes()).toString();
    }

    public static String getMODEL() {
        return Build.MODEL;
    }
}
