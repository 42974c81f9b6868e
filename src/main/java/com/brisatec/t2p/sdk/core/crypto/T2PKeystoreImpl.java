/*
 * Keeps a key-store secret key and two 24-byte DESede keys, and runs the cipher work that uses
 * them through one private execute method that picks a branch from a seed. The constructors decode
 * an alias, a transformation and a provider string, then call init. The public methods each pass
 * their own fixed seed and cast what execute returns. Branches share two fields. secretKey is
 * filled by the key-store branch and used to encrypt and decrypt with the IV wrapped around the
 * payload. wsdlKey is filled by the branch that draws random keys through the transaction object
 * and is used by the two DESede branches.
 */
package com.brisatec.t2p.sdk.core.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.brisatec.t2p.sdk.data.wsdl.WSDLSecretKey;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.brisatec.t2p.sdk.util.EncodeUtil;
import com.brisatec.t2p.sdk.util.buffer.T2PByteBuffer;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.GCMParameterSpec;

import my.com.elnefen.ssfasstapsdk.SSFasstapSDK;
import my.com.elnefen.ssfasstapsdk.transaction.Transaction;

import app.loader.ByteTransform;
import app.loader.ByteUtil;
import app.loader.CharCursor;
import app.loader.CryptoUtil;
import app.loader.FileUtil;
import app.loader.HelperUtil;
import app.loader.KeyTable;
import app.loader.MiscUtil;
import app.loader.RandomSource;
import app.loader.RandomSource2;
import app.loader.ReflectionBridge;
import app.loader.ReflectionHelper;
import app.loader.ReflectionUtil;
import app.loader.ReflectiveHelper;
import app.loader.SecureRandomSource;
import app.loader.SecureRandomSource2;
import app.loader.SeedGenerator;
import app.loader.SeedState;
import app.loader.StringDecoder;
import app.loader.TextDecoder;
import app.loader.TwisterRandom;

public class T2PKeystoreImpl implements T2PKeystore
{
    /**
     * Decoded once when the class loads, from a KeyTable value read at that moment.
     */
    private static final String label = HelperUtil.decode("", (short) (KeyTable.value() ^ 0x3166));

    /**
     * These three are decoded inside a constructor and never reassigned afterwards.
     */
    private final String keyAlias;
    private final String transformation;
    private final String provider;
    /**
     * Only the Context constructor sets this field. After the no-argument constructor it stays
     * null, and that null is what the key-drawing branch passes to every transaction call.
     */
    private Context context;

    /**
     * Set by the key-store branch and read by the two branches that encrypt and decrypt with it.
     * Null means loading failed or has not run, and those branches then return an empty array.
     */
    private SecretKey secretKey;
    /**
     * Set by the branch that draws the MSK and CSK, then read by both DESede branches and the
     * getter. It stays null until that branch runs.
     */
    private WSDLSecretKey wsdlKey;

    /**
     * Decodes the three strings before calling init, so execute sees every final field already
     * assigned.
     */
    public T2PKeystoreImpl()
    {
        super();
        final short aliasSeed = (short) (SecureRandomSource2.value() ^ 0x654e8521 ^ KeyTable.value());
        final int[] aliasChars = new int[6];
        final CharCursor aliasCursor = new CharCursor("");
        int aliasLength = 0;
        while (aliasCursor.hasNext())
        {
            final int ch = aliasCursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // Subtracts three times the seed plus the index, so seed 2 at index 1 removes 7. The
            // alias has room for 6 characters.
            aliasChars[aliasLength] = transform.fromCode(code - (aliasSeed + aliasSeed + aliasSeed + aliasLength));
            aliasLength++;
        }
        this.keyAlias = new String(aliasChars, 0, aliasLength);
        this.transformation = CryptoUtil.decode("", (short) (SecureRandomSource2.value() ^ 0x654ea385 ^ TwisterRandom.value()));
        this.provider = ByteUtil.decode("", (short) (RandomSource.value() ^ 0x6167));
        this.init();
    }

    public T2PKeystoreImpl(Context context)
    {
        super();
        final short aliasSeed = (short) (KeyTable.value() ^ 0xf7320294 ^ SecureRandomSource.value());
        final int[] aliasChars = new int[6];
        final CharCursor aliasCursor = new CharCursor("");
        int aliasLength = 0;
        while (aliasCursor.hasNext())
        {
            final int ch = aliasCursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // This constructor subtracts only twice the seed plus the index, so seed 2 at index 1
            // removes 5.
            aliasChars[aliasLength] = transform.fromCode(code - (aliasSeed + aliasSeed + aliasLength));
            aliasLength++;
        }
        this.keyAlias = new String(aliasChars, 0, aliasLength);

        final short transformationSeed = (short) (SeedState.value() ^ 0xa6598ae1 ^ SeedGenerator.value());
        final short transformationStep = (short) (SeedGenerator.value() ^ 0xffff8b09);
        final int[] transformationChars = new int[15];
        final CharCursor transformationCursor = new CharCursor("");
        int transformationLength = 0;
        while (transformationCursor.hasNext())
        {
            final int ch = transformationCursor.next();
            final ByteTransform transform = ByteTransform.of(ch);
            final int code = transform.toCode(ch);
            // OFFSETS is cycled by index. With a four-entry table, index 5 uses entry 1, XORed
            // with index times step plus seed before the subtraction.
            final short offset = StringDecoder.OFFSETS[transformationLength % StringDecoder.OFFSETS.length];
            transformationChars[transformationLength] = transform.fromCode(
                    code - (offset ^ (transformationLength * transformationStep + transformationSeed)));
            transformationLength++;
        }
        this.transformation = new String(transformationChars, 0, transformationLength);
        this.provider = ReflectiveHelper.decode("", (short) (TwisterRandom.value() ^ 0xf43));
        this.context = context;
        this.init();
    }

    private void init()
    {
        // Any exception from the branch chosen here leaves the constructor unchecked through
        // sneakyThrow, so a failed construction surfaces as a thrown exception rather than a
        // half-built object.
        execute(170619);
    }

    private void generateKey()
                    throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException
    {
        // The throws clause is only declared. execute rethrows through sneakyThrow, so any of
        // these exceptions can surface here without being wrapped.
        execute(7422);
    }

    /**
     * Every branch shares one local, result, which starts as null and is returned at the end
     * unless a branch returns early. Callers pass their data as args[0], and each data branch
     * casts that slot to byte[] without checking its type.
     */
    private Object execute(final int seed, final Object ... args)
    {
        try
        {
            byte [] result = null;

            // The branch is chosen by the remainder of seed over a divisor computed from
            // RandomSource at call time. For example, seed 1005 over a divisor of 1000 would give
            // 5. A remainder that matches no branch returns null. Because every caller passes a
            // fixed seed, changing the divisor's source remaps all of them at once.
            final int seedFake = seed % (RandomSource.value() ^ 0x7c4c1f39);

            if (seedFake == 5)
            {
                // Load the secret key from the key store, creating it first when the alias is missing
                final short aliasSeed = (short) (SeedState.value() ^ 0x6d15);
                final int[] aliasChars = new int[6];
                final CharCursor aliasCursor = new CharCursor("");
                int aliasLength = 0;
                while (aliasCursor.hasNext())
                {
                    final int ch = aliasCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    final short offset = StringDecoder.OFFSETS[aliasLength % StringDecoder.OFFSETS.length];
                    // This alias is decoded independently of the one in the key-creation branch.
                    // The two must produce the same text, or the existence check keeps failing and
                    // the entry read below finds nothing.
                    aliasChars[aliasLength] = transform.fromCode((offset ^ (aliasSeed + aliasSeed + aliasLength)) + code);
                    aliasLength++;
                }
                final String alias = new String(aliasChars, 0, aliasLength);
                final String keystoreType = ReflectionUtil.decode("", (short) (SecureRandomSource2.value() ^ 0xffff940f),
                        (short) ~(SecureRandomSource2.value() ^ 0x6b3c));

                // Subtracts seed plus index from each code, with room for 22 characters. The class
                // this names must declare the static factory looked up below.
                final short storeClassSeed = (short) ~(SeedGenerator.value() ^ 0x42bf);
                final int[] storeClassChars = new int[22];
                final CharCursor storeClassCursor = new CharCursor("");
                int storeClassLength = 0;
                while (storeClassCursor.hasNext())
                {
                    final int ch = storeClassCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    storeClassChars[storeClassLength] = transform.fromCode(transform.toCode(ch) - (storeClassSeed + storeClassLength));
                    storeClassLength++;
                }
                final String storeClassName = new String(storeClassChars, 0, storeClassLength);

                try
                {
                    final Class<?> storeClass = Class.forName(storeClassName);
                    final Class<?> factoryParameterType = Class.forName(MiscUtil.decode("", (short) (TwisterRandom.value() ^ 0x163f)));
                    // getDeclaredMethod sees only methods declared on that class itself, not
                    // inherited ones. Invoking it with a null target below requires the method to
                    // be static.
                    final Method factoryMethod = storeClass.getDeclaredMethod(
                            ReflectionUtil.decodeAlt("", (short) (SeedGenerator.value() ^ 0xffff8bd1), (short) (SeedGenerator.value() ^ 0xffff8af0)),
                            factoryParameterType);
                    final Object storeObject;
                    try
                    {
                        factoryMethod.setAccessible(true);
                        storeObject = factoryMethod.invoke(null, keystoreType);
                    }
                    catch (final InvocationTargetException ite)
                    {
                        throw ite.getCause();
                    }
                    // The factory result is cast straight to KeyStore, so the decoded names must
                    // resolve to a method returning one.
                    final KeyStore ks = (KeyStore) storeObject;

                    final Class<?> prepareClass = Class.forName(FileUtil.decode("", (short) (SecureRandomSource2.value() ^ 0xffffd15f),
                            (short) (SecureRandomSource2.value() ^ 0xffffd0c1)));
                    final Class<?> prepareParameterType = Class.forName(HelperUtil.decode("", (short) (SecureRandomSource2.value() ^ 0xffffcc9d)));
                    final short prepareSeed = (short) (RandomSource.value() ^ 0x691a);
                    final int[] prepareChars = new int[4];
                    final CharCursor prepareCursor = new CharCursor("");
                    int prepareLength = 0;
                    while (prepareCursor.hasNext())
                    {
                        final int ch = prepareCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        prepareChars[prepareLength] = transform.fromCode(code - (prepareSeed + prepareSeed + prepareSeed + prepareLength));
                        prepareLength++;
                    }
                    final Method prepareMethod = prepareClass.getMethod(new String(prepareChars, 0, prepareLength), prepareParameterType);
                    try
                    {
                        prepareMethod.setAccessible(true);
                        // The null is wrapped in an Object array so invoke receives one null
                        // argument, instead of taking null as the whole argument array.
                        prepareMethod.invoke(ks, new Object[]{null});
                    }
                    catch (final InvocationTargetException ite)
                    {
                        throw ite.getCause();
                    }

                    final Class<?> checkClass = Class.forName(CryptoUtil.decode("", (short) (RandomSource.value() ^ 0x5928)));
                    final short checkParameterSeed = (short) (TwisterRandom.value() ^ 0x27b2);
                    final int[] checkParameterChars = new int[16];
                    final CharCursor checkParameterCursor = new CharCursor("");
                    int checkParameterLength = 0;
                    while (checkParameterCursor.hasNext())
                    {
                        final int ch = checkParameterCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        checkParameterChars[checkParameterLength] = transform.fromCode(
                                checkParameterSeed + checkParameterSeed + checkParameterSeed + checkParameterLength + code);
                        checkParameterLength++;
                    }
                    // The check method's parameter type is itself decoded, by adding three times
                    // the seed plus the index to each code.
                    final Class<?> checkParameterType = Class.forName(new String(checkParameterChars, 0, checkParameterLength));
                    final short checkSeed = (short) ~(SecureRandomSource2.value() ^ 0x2e2d);
                    final int[] checkChars = new int[13];
                    final CharCursor checkCursor = new CharCursor("");
                    int checkLength = 0;
                    while (checkCursor.hasNext())
                    {
                        final int ch = checkCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        checkChars[checkLength] = transform.fromCode(code - (checkSeed + checkSeed + checkLength));
                        checkLength++;
                    }
                    final Method checkMethod = checkClass.getMethod(new String(checkChars, 0, checkLength), checkParameterType);
                    final Object found;
                    try
                    {
                        checkMethod.setAccessible(true);
                        // The result is unboxed from Boolean below, so a null return would throw a
                        // NullPointerException there.
                        found = checkMethod.invoke(ks, alias);
                    }
                    catch (final InvocationTargetException ite)
                    {
                        throw ite.getCause();
                    }
                    // if the secret key does not exist, make one
                    if (!(Boolean) found)
                    {
                        // generateKey re-enters execute before the entry is read. A fresh key
                        // therefore exists under the alias by the time the lookup below runs,
                        // provided both branches decode the same alias.
                        this.generateKey();
                    }

                    final short entryClassSeed = (short) (KeyTable.value() ^ 0x777e);
                    final short entryClassStep = (short) (KeyTable.value() ^ 0x1251);
                    final int[] entryClassChars = new int[22];
                    final CharCursor entryClassCursor = new CharCursor("");
                    int entryClassLength = 0;
                    while (entryClassCursor.hasNext())
                    {
                        final int ch = entryClassCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        final short offset = StringDecoder.OFFSETS[entryClassLength % StringDecoder.OFFSETS.length];
                        // Uses the same cycling OFFSETS scheme as the Context constructor, but
                        // with this branch's own seed and step.
                        entryClassChars[entryClassLength] = transform.fromCode(
                                code - (offset ^ (entryClassLength * entryClassStep + entryClassSeed)));
                        entryClassLength++;
                    }
                    final Class<?> entryClass = Class.forName(new String(entryClassChars, 0, entryClassLength));
                    final Class<?>[] entryParameterTypes = new Class<?>[2];
                    entryParameterTypes[0] = Class.forName(ReflectiveHelper.decode("", (short) (SeedState.value() ^ 0x6a9d)));
                    final short secondParameterSeed = (short) (RandomSource2.value() ^ 0xffff9433);
                    final short secondParameterShift = (short) (RandomSource2.value() ^ 0xfffff2a3);
                    final int[] secondParameterChars = new int[42];
                    final CharCursor secondParameterCursor = new CharCursor("");
                    int secondParameterLength = 0;
                    while (secondParameterCursor.hasNext())
                    {
                        final int ch = secondParameterCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        secondParameterChars[secondParameterLength] = transform.fromCode(
                                secondParameterSeed + secondParameterLength + code + secondParameterShift);
                        secondParameterLength++;
                    }
                    entryParameterTypes[1] = Class.forName(new String(secondParameterChars, 0, secondParameterLength));
                    final Method entryMethod = entryClass.getMethod(
                            ReflectionHelper.decode("", (short) (RandomSource2.value() ^ 0xffffd193), (short) (RandomSource2.value() ^ 0xffffdf25)),
                            entryParameterTypes);
                    final Object entryObject;
                    try
                    {
                        entryMethod.setAccessible(true);
                        // Two arguments, the alias and null, line up with the two decoded
                        // parameter types.
                        entryObject = entryMethod.invoke(ks, alias, null);
                    }
                    catch (final InvocationTargetException ite)
                    {
                        throw ite.getCause();
                    }
                    // If the alias holds something other than a secret-key entry, this cast throws
                    // ClassCastException. That exception is not in the catch list below, so it
                    // leaves through sneakyThrow.
                    final KeyStore.SecretKeyEntry ksEntry = (KeyStore.SecretKeyEntry) (KeyStore.Entry) entryObject;

                    final Class<?> keyEntryClass = Class.forName(FileUtil.decodeAlt("", (short) (RandomSource.value() ^ 0x1a70),
                            (short) (RandomSource.value() ^ 0x14db)));
                    final short keyMethodSeed = (short) ~(SeedGenerator.value() ^ 0x5a2c);
                    final short keyMethodShift = (short) (SeedGenerator.value() ^ 0xffffd903);
                    final int[] keyMethodChars = new int[12];
                    final CharCursor keyMethodCursor = new CharCursor("");
                    int keyMethodLength = 0;
                    while (keyMethodCursor.hasNext())
                    {
                        final int ch = keyMethodCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        keyMethodChars[keyMethodLength] = transform.fromCode(
                                transform.toCode(ch) - (keyMethodSeed + keyMethodLength) - keyMethodShift);
                        keyMethodLength++;
                    }
                    final Method keyMethod = keyEntryClass.getMethod(new String(keyMethodChars, 0, keyMethodLength));
                    final Object keyObject;
                    try
                    {
                        keyMethod.setAccessible(true);
                        keyObject = keyMethod.invoke(ksEntry);
                    }
                    catch (final InvocationTargetException ite)
                    {
                        throw ite.getCause();
                    }
                    // The loaded key is kept for later calls, so the encrypt and decrypt branches
                    // do not touch the key store again.
                    secretKey = (SecretKey) keyObject;
                }
                catch (final CertificateException | IOException | NoSuchAlgorithmException | KeyStoreException
                        | InvalidAlgorithmParameterException | NoSuchProviderException | UnrecoverableEntryException e)
                {
                    // Only these checked key-store failures are absorbed, leaving secretKey null.
                    // Anything else, including exceptions unwrapped from the reflective calls,
                    // reaches the outer catch and is rethrown.
                    secretKey = null;
                }
            }
            else if (seedFake == 758)
            {
                // Output layout: IV length, first half of the IV, payload, second half of the IV
                byte [] inData = (byte [])args[0];

                try
                {
                    // Without a loaded key this branch returns an empty array rather than
                    // throwing. Callers must treat a zero-length result as failure.
                    if ((secretKey == null)) return new byte[0];

                    final short algoSeed = (short) (SecureRandomSource.value() ^ 0x79a6);
                    final int[] algoChars = new int[17];
                    final CharCursor algoCursor = new CharCursor("");
                    int algoLength = 0;
                    while (algoCursor.hasNext())
                    {
                        final int ch = algoCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        algoChars[algoLength] = transform.fromCode(transform.toCode(ch) - (algoSeed + algoSeed + algoLength));
                        algoLength++;
                    }
                    final String algo = new String(algoChars, 0, algoLength);

                    // 1. Obtain cipher object and set it to encryption mode (w/ key):
                    final Cipher cipher = Cipher.getInstance(algo);
                    // No IV is supplied here, so the provider chooses one, and it is read back
                    // with getIV after encrypting.
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    // 2. Encrypt the data:
                    final byte[] payload = cipher.doFinal(inData);

                    // 3. Get the 'iv' parameters that were used in this cipher:
                    final byte[] iv = cipher.getIV();

                    final int lengthIV = iv.length;
                    // The length is stored in one byte. Decryption reads it back with & 0xff, so
                    // lengths up to 255 survive the round trip.
                    final byte cmdArg = ((byte) (lengthIV));
                    // For example, a 12-byte IV and 40 bytes of ciphertext give 1 + 12 + 40 = 53
                    // bytes: the length byte, IV bytes 0 to 5, the ciphertext, then IV bytes 6 to
                    // 11.
                    final ByteBuffer buffer = ByteBuffer.wrap(new byte[1+lengthIV+payload.length]);
                    buffer.put(cmdArg);
                    buffer.put(Arrays.copyOfRange(iv, 0, lengthIV/2));
                    buffer.put(payload);
                    buffer.put(Arrays.copyOfRange(iv, lengthIV/2, lengthIV));
                    return buffer.array();
                }
                catch (final NoSuchPaddingException | IllegalBlockSizeException
                        | NoSuchAlgorithmException | BadPaddingException
                        | InvalidKeyException e)
                {
                    // Listed cipher failures give an empty array through the shared return at the
                    // end of execute.
                    result = new byte[0];
                }

            }
            else if (seedFake == 732)
            {
                // XOR-chained DESede block encryption of the padded data with wsdlKey.CSK
                byte [] inData = (byte [])args[0];
                // A null input returns null, because result has not been assigned yet.
                if (inData == null) return result;

                final short algoSeed = (short) (SecureRandomSource2.value() ^ 0xffff81a7);
                final int[] algoChars = new int[6];
                final CharCursor algoCursor = new CharCursor("");
                int algoLength = 0;
                while (algoCursor.hasNext())
                {
                    final int ch = algoCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    final short offset = StringDecoder.OFFSETS[algoLength % StringDecoder.OFFSETS.length];
                    algoChars[algoLength] = transform.fromCode((offset ^ (algoSeed + algoSeed + algoLength)) + code);
                    algoLength++;
                }
                final String algoCsk = new String(algoChars, 0, algoLength);

                Exception failure = null;
                SecretKey cskSecretKey = null;
                try
                {
                    final SecretKeyFactory desecretkeyfactory = SecretKeyFactory.getInstance(algoCsk);
                    // wsdlKey must already hold a CSK. If wsdlKey is null, the
                    // NullPointerException is caught below and takes the logged failure path.
                    // DESedeKeySpec needs at least 24 key bytes, which the key-drawing branch
                    // supplies.
                    final DESedeKeySpec dessecretkeyspecCSK = new DESedeKeySpec(wsdlKey.getCskKey());
                    cskSecretKey = desecretkeyfactory.generateSecret(dessecretkeyspecCSK);
                }
                catch (final Exception e)
                {
                    failure = e;
                }

                if (failure == null)
                {
                    final String algorithm = ReflectionUtil.decode("", (short) (RandomSource.value() ^ 0x391b),
                            (short) (RandomSource.value() ^ 0x608d));
                    final short providerSeed = (short) (SeedState.value() ^ 0x62aa);
                    final int[] providerChars = new int[2];
                    final CharCursor providerCursor = new CharCursor("");
                    int providerLength = 0;
                    while (providerCursor.hasNext())
                    {
                        final int ch = providerCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        providerChars[providerLength] = transform.fromCode(transform.toCode(ch) - (providerSeed + providerLength));
                        providerLength++;
                    }
                    // The provider name has room for 2 characters. An unregistered provider name
                    // makes Cipher.getInstance throw, and the catch below routes that to the log.
                    final String providerDES = new String(providerChars, 0, providerLength);

                    final int fixedLength = 8; // 1 DES block.
                    try
                    {
                        final Cipher cipher = Cipher.getInstance(algorithm, providerDES);
                        cipher.init(Cipher.ENCRYPT_MODE, cskSecretKey);

                        // Padding always adds between 1 and 8 bytes, each holding the pad count.
                        // For example, 13 bytes get 3 bytes of value 3, making 16, while 16 bytes
                        // get a full extra block of eight 8s, making 24.
                        final byte padding = (byte)(inData.length % fixedLength == 0?fixedLength:fixedLength-(inData.length % fixedLength));
                        final byte[] requiredLoad = new byte[inData.length+padding];

                        System.arraycopy(inData, 0, requiredLoad, 0, inData.length);
                        Arrays.fill(requiredLoad, inData.length, requiredLoad.length, padding);

                        final byte[] lastBlock = new byte[fixedLength];
                        final T2PByteBuffer buf = new T2PByteBuffer();
                        // lastBlock starts as zeros and carries the previous ciphertext. Each
                        // input block is XORed into it, encrypted and appended, so every output
                        // block depends on all the blocks before it. 16 padded bytes run the loop
                        // twice and produce 16 bytes.
                        for (int i = 0; i < requiredLoad.length; i+=fixedLength)
                        {
                            for (int j = 0; j < lastBlock.length; ++j)
                            {
                                final byte requiredByte = requiredLoad[i+j];
                                final byte preByte = lastBlock[j];
                                lastBlock[j] = (byte)(preByte^requiredByte);
                            }

                            // Copying the cipher output back into lastBlock makes it the chain
                            // value that the next block is XORed with.
                            System.arraycopy(cipher.doFinal(lastBlock), 0,
                                    lastBlock, 0, fixedLength);

                            buf.putBytes(lastBlock);
                        }

                        // Returns every collected block, so the output length equals the padded
                        // input length.
                        return buf.getBytes(buf.remainingDataSize());
                    }
                    catch (final Exception e)
                    {
                        failure = e;
                    }
                }

                final String errMsg = MiscUtil.decode("", (short) (RandomSource2.value() ^ 0xffff8376));
                // failure is non-null here because both success paths return earlier. After
                // logging, control falls through to the shared return, so this branch yields null.
                final String excption = failure.getMessage();
                CTBCDebugLog.printLine(errMsg, ReflectionUtil.decodeAlt("", (short) ~(RandomSource2.value() ^ 0x2d97),
                                (short) (RandomSource2.value() ^ 0xffffc422)), excption);
            }
            else if (seedFake == 733)
            {
                // XOR-chains each 8-byte block into the result and encrypts it with wsdlKey.MSK
                byte [] inData = (byte [])args[0];
                if ((inData == null)) return result;

                final byte[] preData = new byte[8];
                // result is both the running chain value and the final output, starting as eight
                // zero bytes.
                result = new byte[8];

                final short algoSeed = (short) (SecureRandomSource.value() ^ 0x68f5);
                final short algoStep = (short) (SecureRandomSource.value() ^ 0x4b7e);
                final int[] algoChars = new int[6];
                final CharCursor algoCursor = new CharCursor("");
                int algoLength = 0;
                while (algoCursor.hasNext())
                {
                    final int ch = algoCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    final short offset = StringDecoder.OFFSETS[algoLength % StringDecoder.OFFSETS.length];
                    algoChars[algoLength] = transform.fromCode((offset ^ (algoSeed + algoSeed + algoLength * algoStep)) + code);
                    algoLength++;
                }
                final String algoMsk = new String(algoChars, 0, algoLength);

                Exception failure = null;
                SecretKey mskSecretKey = null;
                try
                {
                    final SecretKeyFactory desecretkeyfactory = SecretKeyFactory.getInstance(algoMsk);
                    final DESedeKeySpec dessecretkeyspecCSK = new DESedeKeySpec(wsdlKey.getMskKey());
                    mskSecretKey = desecretkeyfactory.generateSecret(dessecretkeyspecCSK);
                }
                catch (final Exception e)
                {
                    failure = e;
                }

                if (failure == null)
                {
                    final String algorithm = HelperUtil.decode("", (short) (RandomSource2.value() ^ 0xfffff50d));
                    final short providerSeed = (short) ~(SeedGenerator.value() ^ 0x15be);
                    final int[] providerChars = new int[2];
                    final CharCursor providerCursor = new CharCursor("");
                    int providerLength = 0;
                    while (providerCursor.hasNext())
                    {
                        final int ch = providerCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        final int code = transform.toCode(ch);
                        providerChars[providerLength] = transform.fromCode(code - (providerSeed + providerSeed + providerSeed + providerLength));
                        providerLength++;
                    }
                    final String providerDES = new String(providerChars, 0, providerLength);
                    try
                    {
                        final Cipher cipher = Cipher.getInstance(algorithm, providerDES);
                        cipher.init(Cipher.ENCRYPT_MODE, mskSecretKey);
                        int i = 0;
                        // An empty input skips the loop and returns the eight zero bytes without
                        // encrypting them.
                        while (i < inData.length)
                        {
                            // Necessary to pad the remaining of the block with zeros
                            Arrays.fill(preData, (byte) 0);
                            // For example, a 10-byte input runs two rounds: bytes 0 to 7, then
                            // bytes 8 and 9 followed by six zeros left by the fill above.
                            final int count = Math.min(preData.length, inData.length-i);
                            System.arraycopy(inData, i, preData, 0, count);
                            i += count;

                            for (int j = 0; j < preData.length; ++j)
                            {
                                result[j] = (byte)(result[j]^preData[j]);
                            }

                            // Only the chain value after the last encryption is kept, so the
                            // output is always 8 bytes whatever the input length.
                            System.arraycopy(cipher.doFinal(result), 0, result, 0, result.length);
                        }
                        return result;
                    }
                    catch (final Exception e)
                    {
                        failure = e;
                    }
                }

                final String errMsg = CryptoUtil.decode("", (short) (SecureRandomSource2.value() ^ 0xffffa847));
                final String excption = failure.getMessage();
                final short detailSeed = (short) (SecureRandomSource2.value() ^ 0xffffe62e);
                final int[] detailChars = new int[31];
                final CharCursor detailCursor = new CharCursor("");
                int detailLength = 0;
                while (detailCursor.hasNext())
                {
                    final int ch = detailCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    detailChars[detailLength] = transform.fromCode(detailSeed + detailSeed + detailSeed + detailLength + code);
                    detailLength++;
                }
                CTBCDebugLog.printLine(errMsg, new String(detailChars, 0, detailLength), excption);
                // Unlike the branch above, this one returns null explicitly after logging.
                return null;
            }
            else if (seedFake == 1653)
            {
                // Returns whatever the key-drawing branch stored, or null if that branch has not
                // run on this object.
                return wsdlKey;
            }
            else if (seedFake == 4)
            {
                // Create the secret key inside the key store
                final int aliasMask = KeyTable.value() ^ 0xf7327965;
                final short aliasSeed = (short) (SecureRandomSource.value() ^ 0x21fe);
                final short aliasShift = (short) (aliasMask ^ SecureRandomSource.value());
                final int[] aliasChars = new int[6];
                final CharCursor aliasCursor = new CharCursor("");
                int aliasLength = 0;
                while (aliasCursor.hasNext())
                {
                    final int ch = aliasCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    aliasChars[aliasLength] = transform.fromCode(aliasSeed + aliasLength + code + aliasShift);
                    aliasLength++;
                }
                final String alias = new String(aliasChars, 0, aliasLength);
                // The builder gets the decoded alias and allows both encryption and decryption
                // with the key.
                final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

                final int firstSettingMask = SecureRandomSource.value() ^ 0x19f2a289;
                final int firstSettingStepMask = KeyTable.value() ^ 0x8cdb0fb;
                final short firstSettingSeed = (short) (firstSettingMask ^ RandomSource2.value());
                final short firstSettingStep = (short) (firstSettingStepMask ^ RandomSource2.value());
                final int[] firstSettingChars = new int[3];
                final CharCursor firstSettingCursor = new CharCursor("");
                int firstSettingLength = 0;
                while (firstSettingCursor.hasNext())
                {
                    final int ch = firstSettingCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    firstSettingChars[firstSettingLength] = transform.fromCode(
                            code - ((firstSettingLength * firstSettingStep) ^ firstSettingSeed));
                    firstSettingLength++;
                }
                // Each helper invoker calls a builder method found by a decoded name. The builder
                // is changed in place, so the values they return are not needed.
                BuilderInvoker0.invokeWithStrings(builder, new String[]{new String(firstSettingChars, 0, firstSettingLength)});

                final short secondSettingSeed = (short) (TwisterRandom.value() ^ 0x722e);
                final short secondSettingShift = (short) (TwisterRandom.value() ^ 0x5ade);
                final int[] secondSettingChars = new int[9];
                final CharCursor secondSettingCursor = new CharCursor("");
                int secondSettingLength = 0;
                while (secondSettingCursor.hasNext())
                {
                    final int ch = secondSettingCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    secondSettingChars[secondSettingLength] = transform.fromCode(
                            secondSettingSeed + secondSettingLength + code - secondSettingShift);
                    secondSettingLength++;
                }
                BuilderInvoker1.invokeWithStrings(builder, new String[]{new String(secondSettingChars, 0, secondSettingLength)});
                // The int setting is derived from RandomSource at call time rather than fixed in
                // this code.
                BuilderInvoker2.invokeWithInt(builder, RandomSource.value() ^ 0x7c4c1044);
                // Building must come after all three settings, because the spec is fixed once
                // built.
                final KeyGenParameterSpec spec = BuilderInvoker3.build(builder);

                final short algorithmSeed = (short) (RandomSource2.value() ^ 0xffffbdc4);
                final short algorithmShift = (short) ~(RandomSource2.value() ^ 0x5ff3);
                final int[] algorithmChars = new int[3];
                final CharCursor algorithmCursor = new CharCursor("");
                int algorithmLength = 0;
                while (algorithmCursor.hasNext())
                {
                    final int ch = algorithmCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    algorithmChars[algorithmLength] = transform.fromCode(
                            transform.toCode(ch) - (algorithmSeed + algorithmLength) - algorithmShift);
                    algorithmLength++;
                }
                final KeyGenerator keyGenerator = KeyGenerator.getInstance(new String(algorithmChars, 0, algorithmLength),
                        TextDecoder.decode("", (short) (SecureRandomSource2.value() ^ 0xffff8bdd)));
                keyGenerator.init(spec);
                // The key is created inside the named provider and stored under the builder's
                // alias. The returned SecretKey is discarded, so it must be read back through the
                // key-store branch.
                keyGenerator.generateKey();
            }
            else if (seedFake == 865)
            {
                // wsdlKey is replaced before any key is drawn. An exception part-way through
                // therefore leaves a new object whose setters never ran.
                wsdlKey = new WSDLSecretKey();
                final byte [] inArry = new byte[24];

                // 1. Generate the random MSK
                final Transaction transaction = SSFasstapSDK.getInstance().getTransaction();
                // The number of random bytes requested is computed from RandomSource at call time.
                final int randomLength = RandomSource.value() ^ 0x7c4c1154;
                final byte [] randomData = transaction.generateRandom(this.context, randomLength);

                // 2. Repeat the random bytes until all 24 key bytes are filled
                int offset = 0;
                final int sizeToCopy = inArry.length;
                // Starting from the top of randomData each time, 16 random bytes are copied as 16
                // and then the first 8 again to fill 24. With 24 or more bytes, one copy fills the
                // array and the surplus is ignored.
                while (offset < sizeToCopy)
                {
                    final int numberBytes = Math.min(randomData.length, sizeToCopy - offset);
                    System.arraycopy(randomData, 0, inArry, offset, numberBytes);
                    offset += numberBytes;
                }

                // 3. Get the KSN and encrypt the MSK on the card
                final byte [] ksn = SSFasstapSDK.getInstance().getTransaction()
                        .getKSN(this.context, true);
                // The 24 bytes sent to cryptoOperation become the MSK stored below, and the card's
                // output is kept as its encrypted form.
                final byte[] encryptData = SSFasstapSDK.getInstance().getTransaction()
                        .cryptoOperation(this.context, true,  inArry);
                final String ksnHex = EncodeUtil.toHex(ksn);
                final int ksnFormatMask = SeedGenerator.value() ^ 0xcec66eec;
                final short ksnFormatSeed = (short) (SeedGenerator.value() ^ 0xffffd86f);
                // The KSN in hex is inserted into a decoded format string and logged under the
                // decoded tag and sub-tag, which are reused for all four log lines.
                String debugInfo = String.format(ReflectionBridge.decode("", ksnFormatSeed,
                        (short) (ksnFormatMask ^ SeedGenerator.value())), ksnHex);

                final short tagSeed = (short) (RandomSource.value() ^ 0x3d73);
                final int[] tagChars = new int[11];
                final CharCursor tagCursor = new CharCursor("");
                int tagLength = 0;
                while (tagCursor.hasNext())
                {
                    final int ch = tagCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    final short key = StringDecoder.OFFSETS[tagLength % StringDecoder.OFFSETS.length];
                    tagChars[tagLength] = transform.fromCode(code - (key ^ (tagSeed + tagLength)));
                    tagLength++;
                }
                final String tag = new String(tagChars, 0, tagLength);
                final String subTag = MiscUtil.decodeAlt("", (short) (KeyTable.value() ^ 0xf7321250 ^ RandomSource.value()),
                        (short) (RandomSource.value() ^ 0xa60));
                CTBCDebugLog.printLine(tag, subTag, debugInfo);

                final String encryptHex = EncodeUtil.toHex(encryptData);
                final short encryptFormatSeed = (short) (RandomSource.value() ^ 0x6945);
                final short encryptFormatStep = (short) (RandomSource.value() ^ 0x7ebf);
                final int[] encryptFormatChars = new int[8];
                final CharCursor encryptFormatCursor = new CharCursor("");
                int encryptFormatLength = 0;
                while (encryptFormatCursor.hasNext())
                {
                    final int ch = encryptFormatCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    encryptFormatChars[encryptFormatLength] = transform.fromCode(
                            code - ((encryptFormatLength * encryptFormatStep) ^ encryptFormatSeed));
                    encryptFormatLength++;
                }
                debugInfo = String.format(new String(encryptFormatChars, 0, encryptFormatLength), encryptHex);
                CTBCDebugLog.printLine(tag, subTag, debugInfo);

                // 4. Generate the random CSK, get the KSN and encrypt the CSK on the card
                final byte [] randomDataCsk = SSFasstapSDK.getInstance().getTransaction()
                        .generateRandom(this.context, randomLength);
                // The CSK is filled in the same way from a second random draw of the same length,
                // and gets its own KSN and card encryption.
                final byte [] cskData = new byte[24];
                int offsetCsk = 0;
                while (offsetCsk < cskData.length)
                {
                    final int numberBytes = Math.min(randomDataCsk.length, cskData.length - offsetCsk);
                    System.arraycopy(randomDataCsk, 0, cskData, offsetCsk, numberBytes);
                    offsetCsk += numberBytes;
                }
                final byte [] ksnCsk = SSFasstapSDK.getInstance().getTransaction().getKSN(this.context, true);
                final byte[] encryptCsk = SSFasstapSDK.getInstance().getTransaction()
                        .cryptoOperation(this.context, true, cskData);
                final String ksnCskHex = EncodeUtil.toHex(ksnCsk);

                final int ksnCskFormatMask = SecureRandomSource.value() ^ 0xe60d3070;
                final short ksnCskFormatSeed = (short) (KeyTable.value() ^ 0x32c6);
                final short ksnCskFormatShift = (short) (ksnCskFormatMask ^ KeyTable.value());
                final int[] ksnCskFormatChars = new int[11];
                final CharCursor ksnCskFormatCursor = new CharCursor("");
                int ksnCskFormatLength = 0;
                while (ksnCskFormatCursor.hasNext())
                {
                    final int ch = ksnCskFormatCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    final int code = transform.toCode(ch);
                    ksnCskFormatChars[ksnCskFormatLength] = transform.fromCode(
                            ksnCskFormatSeed + ksnCskFormatLength + code - ksnCskFormatShift);
                    ksnCskFormatLength++;
                }
                debugInfo = String.format(new String(ksnCskFormatChars, 0, ksnCskFormatLength), ksnCskHex);
                CTBCDebugLog.printLine(tag, subTag, debugInfo);

                final String encryptCskHex = EncodeUtil.toHex(encryptCsk);
                final int encryptCskFormatMask = SeedGenerator.value() ^ 0x3139c514;
                final short encryptCskFormatSeed = (short) (encryptCskFormatMask ^ TwisterRandom.value());
                final short encryptCskFormatShift = (short) (TwisterRandom.value() ^ 0x1413);
                final int[] encryptCskFormatChars = new int[8];
                final CharCursor encryptCskFormatCursor = new CharCursor("");
                int encryptCskFormatLength = 0;
                while (encryptCskFormatCursor.hasNext())
                {
                    final int ch = encryptCskFormatCursor.next();
                    final ByteTransform transform = ByteTransform.of(ch);
                    encryptCskFormatChars[encryptCskFormatLength] = transform.fromCode(
                            transform.toCode(ch) - (encryptCskFormatSeed + encryptCskFormatLength) - encryptCskFormatShift);
                    encryptCskFormatLength++;
                }
                debugInfo = String.format(new String(encryptCskFormatChars, 0, encryptCskFormatLength), encryptCskHex);
                CTBCDebugLog.printLine(tag, subTag, debugInfo);

                // Save Variables
                wsdlKey.setMskKey(inArry);
                // All six values are stored only after both keys and both card results exist.
                wsdlKey.setKsn4msk(ksn);
                wsdlKey.setEmsk(encryptData);

                wsdlKey.setCskKey(cskData);
                wsdlKey.setKsn4csk(ksnCsk);
                wsdlKey.setEcsk(encryptCsk);
            }
            else if (seedFake == 665)
            {
                final byte [] inData = (byte [])args[0];

                try
                {
                    if ((secretKey == null)) return new byte[0];

                    // Data format: 1 byte IV length, first half of the IV, payload, second half of the IV
                    final int leftLength = inData[0] & 0xff;
                    // Input too short for the stated length makes the index read or copyOfRange
                    // throw an unchecked exception. That exception is rethrown rather than turned
                    // into an empty array.
                    final byte[] inData2 = Arrays.copyOfRange(inData, 1, inData.length);

                    // 1. Extract IV
                    final ByteBuffer buffer = ByteBuffer.wrap(new byte[leftLength]);
                    buffer.put(Arrays.copyOfRange(inData2, 0, leftLength/2));
                    // For a 12-byte IV and 52 remaining bytes, the IV is bytes 0 to 5 plus 46 to
                    // 51, and the payload is bytes 6 to 45.
                    buffer.put(Arrays.copyOfRange(inData2, inData2.length-leftLength/2, inData2.length));
                    final byte[] iv = buffer.array();

                    // 2. Extract Payload
                    final byte[] payload = Arrays.copyOfRange(inData2, leftLength/2, inData2.length-leftLength/2);

                    final short algoSeed = (short) (KeyTable.value() ^ 0x1182);
                    final int[] algoChars = new int[17];
                    final CharCursor algoCursor = new CharCursor("");
                    int algoLength = 0;
                    while (algoCursor.hasNext())
                    {
                        final int ch = algoCursor.next();
                        final ByteTransform transform = ByteTransform.of(ch);
                        algoChars[algoLength] = transform.fromCode(transform.toCode(ch) - (algoLength ^ algoSeed));
                        algoLength++;
                    }
                    final String algo = new String(algoChars, 0, algoLength);

                    // Obtain cipher object and set it to decryption mode (w/ key):
                    final Cipher cipher = Cipher.getInstance(algo);
                    // The IV is passed explicitly with a 128-bit GCM tag length. A tag mismatch
                    // raises a BadPaddingException subtype, which is caught below and returns an
                    // empty array.
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));

                    // Decrypt the data:
                    return cipher.doFinal(payload);
                }
                catch (final NoSuchPaddingException | IllegalBlockSizeException
                        | NoSuchAlgorithmException | BadPaddingException
                        | InvalidKeyException | InvalidAlgorithmParameterException e)
                {
                    result = new byte[0];
                }
            }

            // Shared exit for branches that did not return early, giving null or the empty array
            // set on a caught failure.
            return result;
        }
        catch (final Throwable thrown)
        {
            // Every throwable, checked or not, is rethrown unchanged, so callers of the public
            // methods can receive checked exceptions they never declared.
            throw sneakyThrow(thrown);
        }
    }

    // opcode dispatch
    public Object dispatch(final int opcode, final Object... args)
    {
        // Exposes execute directly, so any caller can reach any branch by passing a raw seed and
        // arguments.
        return execute(opcode, args);
    }

    @Override
    public byte [] ept(final byte [] data)
    {
        // The result is cast to byte[]. A null from execute passes through the cast, and a result
        // of any other type throws ClassCastException.
        return (byte [])execute(145409, new Object[]{data});
    }

    @Override
    public byte [] dpt(final byte [] data)
    {
        return (byte[])execute(341893, new Object[]{data});
    }

    @Override
    public byte[] encryptDESedeECBNoPadding(final byte [] data)
    {
        return (byte [])execute(112002, new Object[]{data});
    }

    @Override
    public byte[] encryptDESedeECBPKCS5Padding(final byte [] data)
    {
        return (byte [])execute(156511, new Object[]{data});
    }

    @Override
    public void genWSDLKey()
    {
        // Only execute's side effects matter here, because its return value is dropped.
        execute(227114);
    }

    @Override
    public WSDLSecretKey getWSDLSecretKey()
    {
        // Returns whatever execute yields for this seed, cast to WSDLSecretKey. That is null when
        // no matching branch or no stored key exists.
        return (WSDLSecretKey)execute(83251);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The call site infers T as RuntimeException, so the compiler accepts the throw without a
        // checked declaration. Writing throw sneakyThrow(...) satisfies the compiler even though
        // this method never returns.
        throw (T) thrown;
    }
}
