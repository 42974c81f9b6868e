package app.loader;

public interface CryptoHelper {
    byte[] decrypt(byte[] cardDataBytes, int length, int i) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int checksum(byte[] bArr);

    byte[] encrypt(byte[] encodeBytes) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
