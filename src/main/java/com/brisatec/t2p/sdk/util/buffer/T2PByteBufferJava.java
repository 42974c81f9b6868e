package com.brisatec.t2p.sdk.util.buffer;

import java.io.UnsupportedEncodingException;

public class T2PByteBufferJava extends T2PByteBuffer {
    public T2PByteBufferJava() {}

    @Override
    public byte[] getBytes() {
        // Copies the unread bytes from _head into a new array, so later writes to the buffer do
        // not change the result.
        synchronized (this) {
            int size = size();
            if (size > 0) {
                byte[] bytes = new byte[size];
                System.arraycopy(_buffer, _head, bytes, 0, size);
                return bytes;
            }
            // An empty buffer gives a zero-length array, never null.
            return new byte[0];
        }
    }

    // Reads a length-prefixed string in the platform charset
    public synchronized String getString() {
        byte[] bytes = getBytes(getInt());
        return new String(bytes);
    }

    // Reads a length-prefixed string in the given charset
    public synchronized String getString(String charsetName) throws UnsupportedEncodingException {
        byte[] bytes = getBytes(getInt());
        return new String(bytes, charsetName);
    }

    // Writes the string as its byte length followed by its bytes
    public synchronized void putString(String value) {
        byte[] bytes = value.getBytes();
        putInt(bytes.length);
        putBytes(bytes);
    }

    /**
     * Uses the same layout as putString(String): byte length, then bytes encoded in charsetName.
     * Read it back with getString using the same charset name.
     */
    public synchronized void putString(String value, String charsetName) throws UnsupportedEncodingException {
        byte[] bytes = value.getBytes(charsetName);
        putInt(bytes.length);
        putBytes(bytes);
    }

    // Moves the position to the first occurrence of the pattern; returns false if it is not found
    public boolean seekBytes(byte[] pattern) {
        synchronized (this) {
            int matched = 0;
            // The pattern must hold at least one byte, because pattern[0] is read on the first
            // buffer byte.
            for (int i = _head; i < _tail; i++) {
                if (_buffer[i] == pattern[matched]) {
                    matched++;
                } else {
                    // restart the match one byte after where it began
                    i -= matched;
                    matched = 0;
                }
                if (matched == pattern.length) {
                    // i is the last matched byte, so the match starts at i - length + 1. For
                    // example, a 3-byte pattern ending at index 7 starts at 5.
                    _position = i - matched + 1;
                    return true;
                }
            }
            return false;
        }
    }
}
