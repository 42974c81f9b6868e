package com.brisatec.t2p.sdk.core.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisatec.t2p.sdk.core.crypto.T2PKeystore;
import com.brisatec.t2p.sdk.util.EncodeUtil;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's settings in their own preferences file. Texts are stored encrypted by the SDK's key store (in hex) and
 * decrypted when read; a text the key store cannot encrypt is not stored, and one it cannot decrypt reads as null.
 */
public class PrefManagerImpl implements PrefManager {
    private static final String FILE = "t2p_pref";

    private final SharedPreferences preferences;
    private final T2PKeystore keystore;

    public PrefManagerImpl(Context context, T2PKeystore keystore) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        this.keystore = keystore;
    }

    @Override
    public String getString(String key) {
        String stored = preferences.getString(key, null);
        if (stored == null) return null;
        byte[] plain = keystore.dpt(EncodeUtil.fromHex(stored));
        return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
    }

    @Override
    public void putString(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        byte[] encrypted = keystore.ept(value.getBytes(StandardCharsets.UTF_8));
        if (encrypted != null) {
            preferences.edit().putString(key, EncodeUtil.toHex(encrypted)).apply();
        }
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
