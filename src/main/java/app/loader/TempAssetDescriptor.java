/*
 * Wraps an AssetFileDescriptor so the asset can be decrypted into a temporary file and then served
 * from there. loadEncryptedAsset reflectively obtains a Context and creates the temp file in a
 * directory that a Context method returns. It streams the asset through a reflectively found
 * static decrypting method, then records the file's path, its length and an open stream. The
 * useOriginalDescriptor flag decides whether the length, offset and descriptor getters report the
 * original descriptor or the temp file, and close releases the stream and deletes the file.
 * Writing and parceling always throw.
 */
package app.loader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TempAssetDescriptor extends AssetFileDescriptor {

    /**
     * Absolute path of the temp file; it stays null if loading fails before the file is created.
     */
    private String tempFilePath;
    /**
     * Kept open after loading so its descriptor stays valid for getFileDescriptor; closed by
     * close.
     */
    private FileInputStream tempInputStream;
    private FileDescriptor tempFileDescriptor;
    /**
     * Size of the decrypted file; it stays 0 if loading fails.
     */
    private long tempFileLength;

    /**
     * Starts true, so the getters defer to the superclass until loading. The finally block clears
     * it even on failure, after which getLength reports 0.
     */
    private boolean useOriginalDescriptor = true;

    public TempAssetDescriptor(AssetFileDescriptor origin) {
        // The superclass keeps the original range, so super.createInputStream later reads the
        // asset's encrypted bytes.
        super(origin.getParcelFileDescriptor(), origin.getStartOffset(), origin.getLength());
    }

    /**
     * key and iv are passed unchanged as the last two arguments of the decrypting method.
     */
    public void loadEncryptedAsset(byte[] key, byte[] iv) throws IOException {
        int prefixSeed = SeedGenerator.getIntValue();
        // The masks are complements, so the key works out to prefixSeed ^ 0xffffbcee.
        String prefix = StringDecoder.decodeWithSum("", (short) ((~prefixSeed | 0x4311) & (prefixSeed | 0xffffbcee)));

        String cls$String;
        cls$String = ReflectionBridge.decodeString("", (short) (RandomSource2.nextInt() ^ 0xFFFFB6DF), (short) (RandomSource2.nextInt() ^ 0xFFFFF2D6));

        Class<?> clsContextHolder = null;
        Class<?> clsByteArray = byte[].class;
        Method mCtx = null;
        Method mDirectory = null;
        Method mInputStream = null;

        Context ctx = null;

        FileOutputStream fos = null;
        InputStream input = null;
        InputStream origin = null;

        try {
            clsContextHolder = Class.forName(cls$String);

            // name of the static method that supplies the Context
            short key16 = (short) (SeedState.getCachedInt() ^ 0x360F);

            int[] buf8 = new int[2];
            int i8 = 0;

            CharCursor cc4 = new CharCursor("");
            while (cc4.hasNext())
            {
                int cp15 = cc4.nextChar();

                ByteTransform mask16 = ByteTransform.select(cp15);

                int byteIndex15 = mask16.expand(cp15);

                // Cycles through StringDecoder.keyTable by index modulo its length, so names
                // longer than the table reuse its entries.
                short keyByte16 = StringDecoder.keyTable[i8 % StringDecoder.keyTable.length];

                int keyValue16 = key16 + i8;

                // (~a & b) | (~b & a) is a ^ b, so the subtracted offset is the table entry XOR
                // (key16 + index).
                int decodedValue16 = byteIndex15 - ((~keyByte16 & keyValue16) | (~keyValue16 & keyByte16));

                int finalValue16 = mask16.transform(decodedValue16);

                buf8[i8] = finalValue16;

                i8++;
            }

            cls$String = new String(buf8, 0, i8);
            // Null parameter types select a zero-argument method.
            mCtx = clsContextHolder.getDeclaredMethod(cls$String, null);

            try {
                mCtx.setAccessible(true);
                // A static call with no arguments; its result must be a Context or the cast
                // throws.
                ctx = (Context) mCtx.invoke(null, null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            // name of the Context class
            short key17 = (short) (SecureRandomSource.nextInt2() ^ 0x6256);
            int key18 = SecureRandomSource.nextInt2();
            // (~k | ~C) & (k | C) reduces to k ^ 0x4e9.
            short key19 = (short) ((~key18 | 0xfffffb16) & (key18 | 0x4e9));

            int[] buf17 = new int[23];
            int i17 = 0;

            CharCursor cc17 = new CharCursor("");
            while (cc17.hasNext())
            {
                int cp18 = cc17.nextChar();

                ByteTransform mask19 = ByteTransform.select(cp18);

                int byteIndex18 = mask19.expand(cp18);


                int keyByte19 = 0;
                keyByte19 = key17;
                int keyValue19 = i17;
                // Adds the index to the key using only XOR and shifted carries; for 5 and 3 the
                // value goes 6, 4, 0, then 8, which is 5 + 3.
                while (keyValue19 != 0) {
                    int and20 = keyByte19 & keyValue19;
                    keyByte19 = keyByte19 ^ keyValue19;
                    keyValue19 = and20 << 1;
                }
                int and21 = keyByte19 & byteIndex18;
                int or22 = keyByte19 | byteIndex18;
                // (a & b) + (a | b) equals a + b, so add23 is key17 + index + the encoded value.
                int add23 = and21 + or22;


                int keyValue = 0;
                keyValue = add23;
                int keyByte = key19;
                // Adds key19 the same way, so the decoded value is the encoded value + key17 +
                // index + key19.
                while (keyByte != 0) {
                    int and = keyValue & keyByte;
                    keyValue = keyValue ^ keyByte;
                    keyByte = and << 1;
                }
                int decodedValue19 = keyValue;

                int finalValue19 = mask19.transform(decodedValue19);

                buf17[i17] = finalValue19;

                i17++;
            }

            cls$String = new String(buf17, 0, i17);
            Class<?> clsContext = Class.forName(cls$String);


            // name of the Context method that returns the directory for the temporary file
            int key3Seed = SecureRandomSource2.nextInt3();
            // The masks are complements, so key3 is key3Seed ^ 0xffffa6e9 cut to 16 bits.
            short key3 = (short) ((~key3Seed | 0x5916) & (key3Seed | 0xffffa6e9));
            short key2 = (short) (SecureRandomSource2.nextInt3() ^ 0xffff9470);

            int[] buf2 = new int[19];
            int i2 = 0;

            CharCursor cc5 = new CharCursor("");
            while (cc5.hasNext())
            {
                int cp2 = cc5.nextChar();

                ByteTransform mask2 = ByteTransform.select(cp2);

                int byteIndex2 = mask2.expand(cp2);

                int keyValue00 = i2 * key2;

                // The offset is key3 XOR (index * key2).
                int keyValue2 = (~key3 & keyValue00) | (~keyValue00 & key3);

                int decodedValue2 = byteIndex2 - keyValue2;

                int finalValue2 = mask2.transform(decodedValue2);

                buf2[i2] = finalValue2;
                i2++;
            }

            cls$String = new String(buf2, 0, i2);
            // getMethod, unlike the getDeclaredMethod lookups, finds public methods that are
            // inherited, not only those declared on the class itself.
            mDirectory = clsContext.getMethod(cls$String, null);

            Object directory;
            try {
                mDirectory.setAccessible(true);
                directory = mDirectory.invoke(ctx, null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            // The decoded prefix must be at least three characters or createTempFile throws
            // IllegalArgumentException, which the catch below rewraps as IOException; a null
            // suffix yields ".tmp".
            File tempFile = File.createTempFile(prefix, null, (File) directory);
            // A fallback cleanup for when close is never called.
            tempFile.deleteOnExit();

            this.tempFilePath = tempFile.getAbsolutePath();

            fos = new FileOutputStream(tempFile);

            // Calls the superclass explicitly so the encrypted bytes come from the original range,
            // not through this class's overrides.
            origin = super.createInputStream();

            int decryptorSeed = SeedGenerator.getIntValue();
            // Both keys come from SeedGenerator; the first reduces to decryptorSeed ^ 0xffffaabd.
            cls$String = XorStringDecoder.decodeWithXor("", (short) ((~decryptorSeed | 0x5542) & (decryptorSeed | 0xffffaabd)), (short) (SeedGenerator.getIntValue() ^ 0xfffff782));

            Class<?> clsDecryptor = Class.forName(cls$String);

            // name of the class of the first parameter of the decrypting method
            short key10 = (short) (RandomSource2.nextInt() ^ 0xffffa245);
            int key11Seed = RandomSource2.nextInt();
            // ~s & ~C | C & s is XNOR, equal to s ^ ~0x3259.
            short key11 = (short) (~key11Seed & ~0x3259 | 0x3259 & key11Seed);

            int[] buf10 = new int[19];
            int i10 = 0;

            CharCursor cc11 = new CharCursor("");
            while (cc11.hasNext())
            {
                int cp11 = cc11.nextChar();

                ByteTransform mask11 = ByteTransform.select(cp11);

                int byteIndex11 = mask11.expand(cp11);

                int keyValue0 = 0;
                keyValue0 = key10;
                int keyValue1 = i10;
                while (keyValue1 != 0) {
                    int and4 = keyValue0 & keyValue1;
                    keyValue0 = keyValue0 ^ keyValue1;
                    keyValue1 = and4 << 1;
                }
                int keyValue3 = keyValue0;

                int decodedValue11 = byteIndex11 - keyValue3;
                // The decoded value is the encoded value - (key10 + index) - key11.
                decodedValue11 -= key11;

                int finalValue11 = mask11.transform(decodedValue11);

                buf10[i10] = finalValue11;
                i10++;
            }

            cls$String = new String(buf10, 0, i10);

            // The parameter types must match the argument order used below: the stream, then key,
            // then iv.
            Class<?>[] methodArgTypes = new Class<?>[] { Class.forName(cls$String), clsByteArray, clsByteArray };

            // name of the static method that wraps the asset stream into a decrypting stream
            int key13Seed = SecureRandomSource.nextInt2();
            // Reduces to key13Seed ^ 0x2b41.
            short key13 = (short) ((~key13Seed | 0xffffd4be) & (key13Seed | 0x2b41));

            int[] buf13 = new int[2];
            int i13 = 0;

            CharCursor cc14 = new CharCursor("");
            while (cc14.hasNext())
            {
                int cp14 = cc14.nextChar();

                ByteTransform mask14 = ByteTransform.select(cp14);

                int byteIndex14 = mask14.expand(cp14);
                // (~i | ~k) & (k | i) is i ^ key13.
                int decodedValue14 = byteIndex14 - ((~i13 | ~key13) & (key13 | i13));

                int finalValue14 = mask14.transform(decodedValue14);

                buf13[i13] = finalValue14;

                i13++;
            }

            cls$String = new String(buf13, 0, i13);
            mInputStream = clsDecryptor.getDeclaredMethod(cls$String, methodArgTypes);

            Object[] methodArgValues = new Object[] { origin, key, iv };

            Object inputStream;
            try {
                mInputStream.setAccessible(true);
                inputStream = mInputStream.invoke(null, methodArgValues);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            input = (InputStream) inputStream;

            // copy the decrypted content into the temporary file
            byte[] data = new byte[8192];
            int length;
            // Stops at end of stream (-1), and also stops if a read returns 0.
            while ((length = input.read(data)) > 0) {
                fos.write(data, 0, length);
            }

            // Takes the length of the written file rather than the asset's length, since that is
            // what the temp-file getters must report.
            this.tempFileLength = tempFile.length();

            origin.close();

            fos.close();
            // Set to null so the finally block does not close it a second time.
            fos = null;

            input.close();
            input = null;

            // Reopens the finished file for reading; its descriptor becomes the result of
            // getFileDescriptor.
            this.tempInputStream = new FileInputStream(new File(tempFilePath));
            this.tempFileDescriptor = this.tempInputStream.getFD();

            this.useOriginalDescriptor = false;
        } catch (Exception ex) {
            // Every Exception, including rethrown reflective causes, becomes an IOException that
            // carries only the message, with no cause attached.
            throw new IOException(ex.getMessage());
        } catch (Throwable ex) {
            // Throwables that are not Exceptions are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(ex);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    // A failing close here throws a new IOException that replaces any exception
                    // already propagating.
                    throw new IOException(e.getMessage());
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                    throw new IOException(e.getMessage());
                }
            }
            // Cleared whatever the outcome, so the getters switch to temp-file values even after a
            // failure.
            this.useOriginalDescriptor = false;
        }
    }

    @Override
    public void close() throws IOException {
        // Acts only if loading got as far as opening the temp stream: it closes that stream and
        // deletes the file, without calling super.close.
        if (tempInputStream != null) {
            tempInputStream.close();
            new File(this.tempFilePath).delete();
        }
    }

    @Override
    public FileInputStream createInputStream() throws IOException {
        // A negative length means the extent is unknown, so the whole parcel descriptor is read;
        // otherwise the stream reads through the overridden offset and length.
        if (getLength() < 0L) {
            return new ParcelFileDescriptor.AutoCloseInputStream(getParcelFileDescriptor());
        }
        return new AssetFileDescriptor.AutoCloseInputStream(this);
    }

    @Override
    public FileOutputStream createOutputStream() throws IOException {
        // The superclass call runs first, and then this method always throws, so no writable
        // stream is ever returned.
        super.createOutputStream();
        int seed = TwisterRandom.nextInt();
        int mixed = ~seed & 0xd05aed5a | 0x2fa512a5 & seed;
        int seed2 = RandomSource2.nextInt();
        // mixed reduces to seed ^ 0xd05aed5a, and the key is mixed ^ seed2 truncated to a short.
        short key = (short) (mixed & ~seed2 | ~mixed & seed2);

        int[] buf = new int[39];
        int index = 0;

        CharCursor cursor = new CharCursor("");
        while (cursor.hasNext()) {
            int cp = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(cp);
            int expanded = transform.expand(cp);
            short keyByte = StringDecoder.keyTable[index % StringDecoder.keyTable.length];
            int doubledKey = key + key;
            // Adds (keyTable entry XOR (2 * key + index)) to the expanded character.
            buf[index] = transform.transform((keyByte ^ (doubledKey + index)) + expanded);
            index++;
        }
        throw new IOException(new String(buf, 0, index));
    }

    @Override
    public long getDeclaredLength() {
        long declaredLength = super.getDeclaredLength();
        // Any declared length other than -1 is replaced by getLength(), which after loading is the
        // temp-file size; -1 passes through.
        return declaredLength != -1L ? getLength(): declaredLength;
    }

    @Override
    public FileDescriptor getFileDescriptor() {
        // Stays null until loading succeeds and never falls back to the original descriptor.
        return tempFileDescriptor;
    }

    @Override
    public long getLength() {
        if (useOriginalDescriptor) {
            return super.getLength();
        }
        return tempFileLength;
    }

    @Override
    public ParcelFileDescriptor getParcelFileDescriptor() {
        if (useOriginalDescriptor) {
            return super.getParcelFileDescriptor();
        } else {
            try {
                File tempFile = new File(this.tempFilePath);
                if (tempFile.exists()) {
                    // Opens a new read-only descriptor on every call, which the caller must close.
                    // A missing file, or any exception such as one from a null path, yields null.
                    return ParcelFileDescriptor.open(tempFile, ParcelFileDescriptor.MODE_READ_ONLY);
                }
            } catch (Exception ignore) {

            }
            return null;
        }
    }

    @Override
    public long getStartOffset() {
        if (useOriginalDescriptor) {
            return super.getStartOffset();
        }
        // The temp file holds only the decrypted asset, so reading starts at byte 0.
        return 0L;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The superclass writes first, then the method always throws, so parceling never completes
        // normally.
        super.writeToParcel(out, flags);
        int seed = SecureRandomSource2.nextInt3();
        int mixed = (~seed | 0x654e90cf) & (0x9ab16f30 | seed);
        short base = (short) (SecureRandomSource2.nextInt3() ^ 0xffffeddb);
        int seed2 = SecureRandomSource2.nextInt3();
        // mixed reduces to seed ^ 0x9ab16f30, and step is mixed ^ seed2.
        short step = (short) ((~mixed | ~seed2) & (seed2 | mixed));

        int[] buf = new int[46];
        int index = 0;

        CharCursor cursor = new CharCursor("");
        while (cursor.hasNext()) {
            int cp = cursor.nextChar();
            ByteTransform transform = ByteTransform.select(cp);
            int expanded = transform.expand(cp);
            int keyValue = index * step;
            // Adds base XOR (index * step) to the expanded character.
            buf[index] = transform.transform(((~keyValue & base) | (~base & keyValue)) + expanded);
            index++;
        }
        throw new RuntimeException(new String(buf, 0, index));
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so a checked throwable escapes undeclared. Callers
        // write "throw sneakyThrow(ex)" so the compiler sees a throw; the RuntimeException return
        // type is never actually produced.
        throw (T) thrown;
    }
}
