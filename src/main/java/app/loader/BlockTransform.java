package app.loader;

/**
 * A block cipher of the SDK's protection runtime, as ReflectiveCipher and ReflectiveBlockCipher implement it (the
 * SDK's own interface is not supplied): its block size, one block encrypted or decrypted from one array into another
 * (returning the bytes written), and a reset of its state.
 */
public interface BlockTransform {
    int blockSize();

    int encryptBlock(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int decryptBlock(byte[] in, int inOff, byte[] out, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException;
}
