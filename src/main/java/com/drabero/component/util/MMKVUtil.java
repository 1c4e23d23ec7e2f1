/*
 * Keeps typed values behind one shared instance: each getter returns a stored value or the
 * caller's fallback, and each putter writes one value back. Each call fetches the preferences
 * again through BaseApp.getApplication(), so nothing is cached here and that application must
 * exist before the first call.
 */
package com.drabero.component.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabero.component.base.BaseApp;

/**
 * The app's key-value store. Tencent MMKV's native library cannot load on the JVM host, so the
 * values live in the application's SharedPreferences; safe to call from any thread.
 */
public class MMKVUtil {

    private static final MMKVUtil INSTANCE = new MMKVUtil();

    public static MMKVUtil getInstance() {
        return INSTANCE;
    }

    /**
     * This name picks the preferences file, so changing it leaves every stored value behind.
     */
    private SharedPreferences prefs() {
        return BaseApp.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public boolean containKey(String key) {
        return prefs().contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a get
     * straight after sees the new value.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
