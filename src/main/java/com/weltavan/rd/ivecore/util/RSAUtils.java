package com.weltavan.rd.ivecore.util;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the socket handshake: the server's s0000 carries its public key as PEM text, and the
 * client's m0001 body is the key/IV JSON encrypted with it (RSA/ECB/PKCS1Padding, one block, so
 * the plain text must be at most the key size in bytes minus 11).
 */
public class RSAUtils {

    static private String RSA = "RSA/ECB/PKCS1Padding";

    /**
     * Takes an X.509 SubjectPublicKeyInfo key, with or without the "-----BEGIN PUBLIC KEY-----"
     * armour lines; line breaks and spaces in the Base64 text are ignored.
     */
    public static PublicKey getPublicKey(String pem) throws Exception {
        String base64 = pem
                .replaceAll("-----BEGIN [A-Z ]*-----", "")
                .replaceAll("-----END [A-Z ]*-----", "")
                .replaceAll("\\s", "");
        byte[] der = Base64Utils.decodeFromString(base64);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    /**
     * Throws when the data is longer than one block allows or the key is not an RSA key.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance(RSA);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }
}
