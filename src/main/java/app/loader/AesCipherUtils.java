package app.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtils {
    public static byte[] encrypt(
            byte[] plaintext,
            byte[] keyBytes,
            byte[] iv
    ) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        int dispatchValue = DispatchSeed.value() ^ 0x7c4c6ce1;
        int keySeed = KeySeed.value();
        int secondKeySeed = KeySeed.value();
        String keyAlg = MaskDecoder.decode("", (short) (dispatchValue & ~keySeed | ~dispatchValue & keySeed),
                (short) ((~secondKeySeed | 0xffff8a71) & (secondKeySeed | 0x758e)));
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, keyAlg);

        // Decode the cipher transformation
        int shiftSeed = ShiftSeed.value();
        short key = (short) (~shiftSeed & 0xad1 | ~0xad1 & shiftSeed);
        int[] codes = new int[20];
        CharCursor reader = new CharCursor("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int code = codec.toCode(codePoint);
            short tableValue = KeyTable.values[length % KeyTable.values.length];
            int offset = key + length;
            codes[length] = codec.fromCode(code - (~tableValue & offset | ~offset & tableValue));
            length++;
        }
        Cipher cipher = Cipher.getInstance(new String(codes, 0, length));
        cipher.init(1, secretKey, ivSpec);
        return cipher.doFinal(plaintext);
    }

    public static byte[] decrypt(
            byte[] ciphertext,
            byte[] keyBytes,
            byte[] iv
    ) throws
            UnsupportedEncodingException,
            NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        // Decode the key algorithm
        int keySeed = KeySeed.value();
        short key = (short) ((~keySeed | 0xe60d0068) & (0x19f2ff97 | keySeed) ^ MaskSeed.value());
        int[] keyCodes = new int[3];
        CharCursor keyReader = new CharCursor("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int code = codec.toCode(codePoint);
            keyCodes[keyLength] = codec.fromCode(key + key + key + keyLength + code);
            keyLength++;
        }
        String keyAlg = new String(keyCodes, 0, keyLength);
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, keyAlg);

        // Decode the cipher transformation
        int offsetSeed = OffsetSeed.value();
        short cipherKey = (short) ((~offsetSeed | 0x654ebacb) & (0x9ab14534 | offsetSeed) ^ PadSeed.value());
        int[] cipherCodes = new int[20];
        CharCursor cipherReader = new CharCursor("");
        int cipherLength = 0;
        while (cipherReader.hasNext()) {
            int codePoint = cipherReader.next();
            ByteTransform codec = ByteTransform.of(codePoint);
            int code = codec.toCode(codePoint);
            cipherCodes[cipherLength] = codec.fromCode(code - (cipherKey + cipherKey + cipherLength));
            cipherLength++;
        }
        String cipherAlg = new String(cipherCodes, 0, cipherLength);
        Cipher cipher = Cipher.getInstance(cipherAlg);
        cipher.init(2, secretKey, ivSpec);
        byte[] plaintext = cipher.doFinal(ciphertext);
        return plaintext;
    }

    public static InputStream decryptStream(
            InputStream encryptedStreamInput,
            byte[] keyBytes,
            byte[] iv
    ) throws IOException {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            int shiftSeed = ShiftSeed.value();
            String keyAlg = OffsetDecoder.decode("",
                    (short) ((~shiftSeed | 0xffffdef7) & (shiftSeed | 0x2108)),
                    (short) (ShiftSeed.value() ^ 0x5bfc));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, keyAlg);
            int keySeed = KeySeed.value();
            int secondKeySeed = KeySeed.value();
            String cipherAlg = StringDecoder.decode("",
                    (short) (~keySeed & 0x43cb | ~0x43cb & keySeed),
                    (short) (~secondKeySeed & 0x1586 | ~0x1586 & secondKeySeed));
            Cipher cipher = Cipher.getInstance(cipherAlg);
            cipher.init(2, secretKey, ivSpec);

            int padSeed = PadSeed.value();
            int secondPadSeed = PadSeed.value();
            Class clazzCipherInputStream = Class.forName(
                    ShiftDecoder.decode("", (short) ((~padSeed | 0x19af) & (padSeed | 0xffffe650)),
                            (short) (~secondPadSeed & ~0x6971 | 0x6971 & secondPadSeed))
            );
            Class[] parameterTypes = new Class[2];
            int dispatchSeed = DispatchSeed.value();
            parameterTypes[0] = Class.forName(
                    RotateDecoder.decode("", (short) ((~dispatchSeed | 0xffffedf3) & (dispatchSeed | 0x120c)),
                            (short) (DispatchSeed.value() ^ 0x65ff))
            );

            // Decode the name of the second constructor parameter type
            int xorSeed = XorSeed.value();
            short key = (short) (~xorSeed & 0x1ecf | ~0x1ecf & xorSeed);
            int[] codes = new int[19];
            CharCursor reader = new CharCursor("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                ByteTransform codec = ByteTransform.of(codePoint);
                codes[length] = codec.fromCode(codec.toCode(codePoint) - (key ^ length));
                length++;
            }
            parameterTypes[1] = Class.forName(new String(codes, 0, length));

            Constructor<CipherInputStream> constructor = clazzCipherInputStream.getConstructor(parameterTypes);
            CipherInputStream cipherInputStream;
            try {
                constructor.setAccessible(true);
                cipherInputStream = constructor.newInstance(
                        encryptedStreamInput,
                        cipher
                );
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw (Exception) cause;
            }
            return cipherInputStream;
        } catch (Exception exception) {
            throw new IOException(exception.getMessage());
        }
    }
}
