package com.brisatec.t2p.sdk.core.pref;

/**
 * The SDK's stored settings (registration flag, merchant id, header code, orientation...), by key.
 */
public interface PrefManager {
    String getString(String key);

    void putString(String key, String value);

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);
}
