/*
 * Wraps AES in CBC mode with PKCS7 padding, for streams and for whole byte arrays, and builds a
 * fresh cipher from the given key and IV on every call. Each method fits the IV into 16 bytes the
 * same way. Each method turns any exception into a null result, so callers must test for null
 * rather than catch errors.
 */
package com.weltavan.rd.ivecore.util;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * Every method uses this transformation. If the active provider doesn't offer it, getInstance
     * throws and the method returns null.
     */
    static private String AES = "AES/CBC/PKCS7Padding";

    static public CipherInputStream encryptStream(InputStream clearIn, byte[] key, byte[] iv)  {
        try {
            // Get the cipher
            Cipher cipher = Cipher.getInstance(AES);
            // Get key in byte
            SecretKeySpec clientKey = new SecretKeySpec(key, "AES");

            byte[] ivForAes = new byte[16];
            // The IV is cut or zero-padded to exactly 16 bytes, the AES block size. A 20-byte IV
            // keeps its first 16 bytes, and an 8-byte IV is followed by 8 zero bytes.
            System.arraycopy(iv, 0, ivForAes, 0, iv.length > 16 ? 16 : iv.length);
            cipher.init(Cipher.ENCRYPT_MODE, clientKey, new IvParameterSpec(ivForAes));

            // Encryption happens only as the returned stream is read, and clearIn is not consumed
            // here.
            return new CipherInputStream(clearIn, cipher);
        } catch (Exception e) {
            return null;
        }
    }

    static public byte[] encrypt(byte[] message, byte[] key, byte[] iv) {
       // A null message gives null before the key or IV is touched.
       if(message == null) return null;

        try {
            // Get the cipher
            Cipher cipher = Cipher.getInstance(AES);
            // Get key in byte
            SecretKeySpec clientKey = new SecretKeySpec(key, "AES");


            byte[] ivForAes = new byte[16];
            System.arraycopy(iv, 0, ivForAes, 0, iv.length > 16 ? 16 : iv.length);
            cipher.init(Cipher.ENCRYPT_MODE, clientKey, new IvParameterSpec(ivForAes));

            byte[] encryptedData = cipher.doFinal(message);
            return encryptedData;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }



    static public byte[] decrypt(byte[] encodeByte, byte[] key, byte[] iv) {
        try {

            // Null or empty ciphertext gives null before any cipher work.
            if (encodeByte == null || encodeByte.length == 0) return null;

            // Get the cipher
            Cipher cipher = Cipher.getInstance(AES);
            // Get key in byte
            SecretKeySpec clientKey = new SecretKeySpec(key, "AES");

            byte[] ivForAes = new byte[16];
            System.arraycopy(iv, 0, ivForAes, 0, iv.length > 16 ? 16 : iv.length);
            cipher.init(Cipher.DECRYPT_MODE, clientKey, new IvParameterSpec(ivForAes));

            // Input whose length is not a multiple of 16, or that was made with another key or IV,
            // can make doFinal throw, which the catch turns into null.
            byte[] original = cipher.doFinal(encodeByte);
            return original;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
}
