package com.brisatec.t2p.sdk.util;

/**
 * A credential held as characters rather than as a String (the requests keep usernames and passwords this way);
 * EncodeUtil.seacureStringToString turns it back into a String where a request needs one.
 */
public class SecureString {
    private final char[] chars;

    public SecureString(String value) {
        this.chars = value != null ? value.toCharArray() : null;
    }

    char[] chars() {
        return chars;
    }
}
