/*
 * Gives subclasses typed access to one private SharedPreferences file named by the caller. The
 * constructor opens the file and keeps a single Editor. Each put method writes one key through
 * that Editor and commits it at once. Each get method reads the key straight from the preferences
 * and returns the caller's default when the key is absent.
 */
package com.zaltatia.community.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * 配置文件基类
 */
public abstract class AppPreferences {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public AppPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // One Editor serves every put; because each put commits right away, nothing is left
        // pending between calls.
        editor = preferences.edit();
    }

    /*
     * SharedPreference supports the following basic data types:
     * Boolean,int,float,long,String,Set<String>
     */
    public void putBoolean(String keyName, boolean value) {
        // commit() writes to storage synchronously on the calling thread, and its boolean result
        // is not passed back to the caller.
        editor.putBoolean(keyName, value).commit();
    }

    public void putFloat(String keyName, float value) {
        editor.putFloat(keyName, value).commit();
    }

    public void putInt(String keyName, int value) {
        editor.putInt(keyName, value).commit();
    }

    public void putLong(String keyName, long value) {
        editor.putLong(keyName, value).commit();
    }

    public void putString(String keyName, String value) {
        editor.putString(keyName, value).commit();
    }

    public void putStringSet(String keyName, Set<String> value) {
        editor.putStringSet(keyName, value).commit();
    }

    /**
     * If the key was stored with another type, SharedPreferences throws ClassCastException instead
     * of returning the default.
     */
    public boolean getBoolean(String keyName, boolean defaultValue) {
        return preferences.getBoolean(keyName, defaultValue);
    }

    public float getFloat(String keyName, float defaultValue) {
        return preferences.getFloat(keyName, defaultValue);
    }

    public int getInt(String keyName, int defaultValue) {
        return preferences.getInt(keyName, defaultValue);
    }

    public long getLong(String keyName, long defaultValue) {
        return preferences.getLong(keyName, defaultValue);
    }

    public String getString(String keyName, String defaultValue) {
        return preferences.getString(keyName, defaultValue);
    }

    public Set<String> getStringSet(String keyName, Set<String> defaultValue) {
        return preferences.getStringSet(keyName, defaultValue);
    }
}
