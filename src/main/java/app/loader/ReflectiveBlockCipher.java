/*
 * Encrypts and decrypts blocks of two words with a round that adds and XORs around two word steps,
 * reading both words of a block, passing them through one round per key word and writing them
 * back. The constructor expands the raw key once into keyWords. encryptBlock walks keyWords
 * forwards and decryptBlock walks them backwards, so both rely on the same params and round keys.
 * Key expansion, word reads and writes and the (int, int) word steps are each found by a class and
 * method name rebuilt at run time from encoded text and seed values, then called through
 * reflection. reset masks keyWords with random ints, so blocks handled after it no longer match
 * the original key.
 */
package app.loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

/**
 * Block cipher working on two words per block. Class and member names are decoded at run time,
 * and the key schedule, the word rotations and the word reads and writes are reached through reflection.
 */
public class ReflectiveBlockCipher implements BlockTransform {
    /**
     * Parameter set read throughout: halfSize is the word width in bytes, length and count are the
     * shift amounts handed to the two word steps, stride sizes the key schedule, and size is what
     * blockSize reports.
     */
    private final Packet params;
    /**
     * Round keys, one per round. The constructor sets them once from the reflective call, both
     * block methods read them, and only reset changes them in place.
     */
    private final int[] keyWords;

    /**
     * params must be assigned before the reflective call below, because the key expansion reads
     * params for the accepted lengths, the word size and the schedule size.
     */
    public ReflectiveBlockCipher(byte[] key, Packet packet) throws Throwable {
        params = packet;
        int runtimeSeed = RuntimeSeed.value();
        int sessionSeed = SessionSeed.value();
        // The short casts keep only the low 16 bits of each seed expression, which are
        // sign-extended again when used in arithmetic; for example (short) 0x1ffff is -1.
        short classShift = (short) (sessionSeed ^ 0xffffb5ea);
        short classBias = (short) (runtimeSeed ^ 0x19f2db94 ^ SessionSeed.value());
        int[] classChars = new int[5];
        CharCursor classCursor = new CharCursor("");
        int classLength = 0;
        // Each encoded character is shifted back by an amount that grows with its position, and
        // the resulting code points go into classChars. That array has five slots, so a longer
        // name would index past it.
        while (classCursor.hasNext()) {
            int encoded = classCursor.next();
            ByteTransform codec = ByteTransform.of(encoded);
            classChars[classLength] = codec.fromOffset(codec.toOffset(encoded) - (classShift + classLength) + classBias);
            classLength++;
        }
        // Class.forName throws ClassNotFoundException if the rebuilt text names no class; the
        // constructor declares Throwable, so that propagates as it is.
        Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
        int buildSeed = BuildSeed.value();
        int nameSeed = SessionSeed.value();
        short nameShift = (short) (nameSeed ^ 0xffff81d8);
        short nameStep = (short) (buildSeed ^ 0xa65997f5 ^ SessionSeed.value());
        int[] nameChars = new int[2];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int encoded = nameCursor.next();
            ByteTransform codec = ByteTransform.of(encoded);
            int offset = codec.toOffset(encoded);
            short[] keys = KeyedDecoder.keyTable;
            // The per-position key is the keyTable entry at the position modulo the table length,
            // XORed with twice the shift plus the position times the step.
            nameChars[nameLength] = codec.fromOffset((keys[nameLength % keys.length] ^ (nameShift + nameShift + nameLength * nameStep)) + offset);
            nameLength++;
        }
        // getDeclaredMethod searches only ownerClass itself, not its superclasses, and the method
        // must take exactly one byte[].
        Method processMethod = ownerClass.getDeclaredMethod(new String(nameChars, 0, nameLength), byte[].class);
        Object resultObj;
        try {
            processMethod.setAccessible(true);
            // The method is invoked on this with the raw key bytes, and it must return an int[] or
            // the cast below throws ClassCastException.
            resultObj = processMethod.invoke(this, key);
        } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException lets the callee's own exception reach the
            // caller under its own type. Every later reflective call in this class does the same.
            throw e.getCause();
        }
        keyWords = (int[]) resultObj;
    }

    /** Expands the key into the round keys; the key length must be one the parameter set accepts. */
    private int[] expandKey(byte[] data) throws Throwable {
        Packet packet = params;
        int sessionSeed = SessionSeed.value();
        // The query below is invoked on the params instance, so the class found here must be
        // Packet's class or one of its supertypes.
        Class<?> packetClass = Class.forName(NameDecoder.decode("", (short) (sessionSeed ^ 0x31398c8c ^ ModuleSeed.value())));
        int moduleSeed = ModuleSeed.value();
        short lengthsShift = (short) (moduleSeed ^ 0x2fa56ee5 ^ ProcessSeed.value());
        int[] lengthsChars = new int[2];
        CharCursor lengthsCursor = new CharCursor("");
        int lengthsLength = 0;
        while (lengthsCursor.hasNext()) {
            int encoded = lengthsCursor.next();
            ByteTransform codec = ByteTransform.of(encoded);
            int offset = codec.toOffset(encoded);
            lengthsChars[lengthsLength] = codec.fromOffset(offset - (lengthsShift + lengthsShift + lengthsShift + lengthsLength));
            lengthsLength++;
        }
        // Unlike getDeclaredMethod, getMethod finds only public methods but also searches
        // superclasses. The method takes no arguments.
        Method hashMethod = packetClass.getMethod(new String(lengthsChars, 0, lengthsLength));
        Object resultObj;
        try {
            hashMethod.setAccessible(true);
            resultObj = hashMethod.invoke(packet);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The result lists accepted key lengths in bytes. It is scanned in order and the first
        // equal entry wins, so duplicates change nothing.
        int[] tableRef = (int[]) resultObj;
        for (int tableVal : tableRef) {
            if (data.length == tableVal) {
                int wordSize = packet.halfSize;
                // This is integer division, so a key whose length is not a multiple of wordSize
                // leaves its trailing bytes unread. For example, 16 bytes with halfSize 4 gives
                // four chunks.
                int chunks = data.length / wordSize;
                // Both block methods run one round per entry, so this is also the round count;
                // stride 30 with four chunks gives 32 round keys.
                int scheduleSize = packet.stride + chunks - 2;
                int[] state = new int[scheduleSize];
                int initClassSeed = ModuleSeed.value();
                Class<?> initClass = Class.forName(LabelDecoder.decode("", (short) (initClassSeed ^ 0x2a2e)));
                int initNameSeed = SessionSeed.value();
                Method initMethod = initClass.getDeclaredMethod(TokenDecoder.decode("", (short) (initNameSeed ^ 0xffffa3ea)),
                        byte[].class, int.class, int.class);
                Object initObj;
                try {
                    initMethod.setAccessible(true);
                    // The first round key is the last word of the key, at offset (chunks - 1) *
                    // wordSize, which is 12 for a 16-byte key of 4-byte words. The accepted
                    // lengths therefore need to be at least one word, or this offset turns
                    // negative.
                    initObj = initMethod.invoke(null, data, (chunks - 1) * wordSize, wordSize);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                state[0] = (Integer) initObj;
                // Remaining key words, read from the end of the key towards its start.
                int[] layers = new int[chunks];
                // layers has chunks slots, but only the first chunks - 1 are filled here. The last
                // slot stays zero until the first schedule step writes it, which happens before
                // any step reads it.
                int ptr = 0;
                while (ptr < chunks - 1) {
                    // Offsets step down one word at a time: for a 16-byte key of 4-byte words, ptr
                    // 0, 1 and 2 read offsets 8, 4 and 0.
                    int offset = (chunks - ptr - 2) * wordSize;
                    int subClassSeed = SessionSeed.value();
                    short subClassShift = (short) (subClassSeed ^ 0xffffb330);
                    int[] subClassChars = new int[5];
                    CharCursor subClassCursor = new CharCursor("");
                    int subClassLength = 0;
                    while (subClassCursor.hasNext()) {
                        int encoded = subClassCursor.next();
                        ByteTransform codec = ByteTransform.of(encoded);
                        int charOffset = codec.toOffset(encoded);
                        // This uses the same position-dependent shift scheme as the constructor,
                        // here with twice the shift plus the position.
                        subClassChars[subClassLength] = codec.fromOffset(charOffset - (subClassShift + subClassShift + subClassLength));
                        subClassLength++;
                    }
                    Class<?> subClass = Class.forName(new String(subClassChars, 0, subClassLength));
                    short subNameBias = (short) (ProcessSeed.value() ^ 0x6d91);
                    int subNameSeed = ProcessSeed.value();
                    short subNameStep = (short) (subNameSeed ^ 0x3955);
                    int[] subNameChars = new int[2];
                    CharCursor subNameCursor = new CharCursor("");
                    int subNameLength = 0;
                    while (subNameCursor.hasNext()) {
                        int encoded = subNameCursor.next();
                        ByteTransform codec = ByteTransform.of(encoded);
                        int charOffset = codec.toOffset(encoded);
                        short[] keys = KeyedDecoder.keyTable;
                        short keyShort = keys[subNameLength % keys.length];
                        // With an empty keyTable the modulo would throw ArithmeticException, and
                        // the same holds for every loop that indexes keyTable.
                        subNameChars[subNameLength] = codec.fromOffset(charOffset - (keyShort ^ (subNameLength * subNameStep + subNameBias)));
                        subNameLength++;
                    }
                    Method subMethod = subClass.getDeclaredMethod(new String(subNameChars, 0, subNameLength),
                            byte[].class, int.class, int.class);
                    Object subObj;
                    try {
                        subMethod.setAccessible(true);
                        // The read is a static call (null receiver) with the key, a byte offset
                        // and the word width in bytes, and its boxed result must be an Integer.
                        subObj = subMethod.invoke(null, data, offset, wordSize);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    layers[ptr] = (Integer) subObj;
                    ptr++;
                }
                // Each step derives the next round key from the current one and uses layers as a
                // ring: step i reads slot i mod chunks and writes slot (i + chunks - 1) mod
                // chunks. With four chunks, i 0 reads 0 and writes 3, i 1 reads 1 and writes 0,
                // and i 3 reads 3 (written at i 0) and writes 2, so each slot is written before it
                // is read again.
                for (int i = 0; i < scheduleSize - 1; i++) {
                    int nextPos = (i + chunks - 1) % chunks;
                    int oldVal = layers[i % chunks];
                    // params.length is the shift given to the first word step, and encryptBlock
                    // gives the same amount to its first step on v1.
                    int firstRotation = params.length;
                    // The class and method are looked up again on every schedule step, so each
                    // step costs a Class.forName and a getDeclaredMethod.
                    Class<?> saltClass = Class.forName(SymbolDecoder.decode("", (short) (BuildSeed.value() ^ 0x7013)));
                    short saltNameBias = (short) (SessionSeed.value() ^ 0xffff9477);
                    int saltNameSeed = SessionSeed.value();
                    short saltNameShift = (short) (saltNameSeed ^ 0xfffff059);
                    int[] saltNameChars = new int[2];
                    CharCursor saltNameCursor = new CharCursor("");
                    int saltNameLength = 0;
                    while (saltNameCursor.hasNext()) {
                        int encoded = saltNameCursor.next();
                        ByteTransform codec = ByteTransform.of(encoded);
                        int charOffset = codec.toOffset(encoded);
                        saltNameChars[saltNameLength] = codec.fromOffset(saltNameBias + saltNameLength + charOffset + saltNameShift);
                        saltNameLength++;
                    }
                    Method saltMethod = saltClass.getDeclaredMethod(new String(saltNameChars, 0, saltNameLength), int.class, int.class);
                    Object saltObj;
                    try {
                        saltMethod.setAccessible(true);
                        // The word step is called on this with the ring word and the shift. Its
                        // result plus the current round key, XORed with the step index i, becomes
                        // the new ring word.
                        saltObj = saltMethod.invoke(this, oldVal, firstRotation);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int mixed = (Integer) saltObj;
                    mixed += state[i];
                    layers[nextPos] = mixed ^ i;
                    int mixer = state[i];
                    // The second step takes the current round key with params.count. Its result
                    // XORed with the freshly written ring word gives round key i + 1, so
                    // layers[nextPos] must already hold this step's value.
                    int secondRotation = params.count;
                    int combClassSeed = ModuleSeed.value();
                    short combClassBias = (short) (combClassSeed ^ 0x27ab);
                    int combStepSeed = ModuleSeed.value();
                    short combClassStep = (short) (combStepSeed ^ 0x1f82);
                    int[] combClassChars = new int[5];
                    CharCursor combClassCursor = new CharCursor("");
                    int combClassLength = 0;
                    while (combClassCursor.hasNext()) {
                        int encoded = combClassCursor.next();
                        ByteTransform codec = ByteTransform.of(encoded);
                        // The shift for each character is the bias XORed with the position times
                        // the step, so it changes from one character to the next.
                        combClassChars[combClassLength] = codec.fromOffset(codec.toOffset(encoded) - ((combClassLength * combClassStep) ^ combClassBias));
                        combClassLength++;
                    }
                    Class<?> combClass = Class.forName(new String(combClassChars, 0, combClassLength));
                    short combNameBias = (short) (SessionSeed.value() ^ 0xffff93c6);
                    int combNameSeed = SessionSeed.value();
                    short combNameShift = (short) (combNameSeed ^ 0xffff98c4);
                    int[] combNameChars = new int[2];
                    CharCursor combNameCursor = new CharCursor("");
                    int combNameLength = 0;
                    while (combNameCursor.hasNext()) {
                        int encoded = combNameCursor.next();
                        ByteTransform codec = ByteTransform.of(encoded);
                        int charOffset = codec.toOffset(encoded);
                        // Here the shift is the bias plus the position, minus the second seed
                        // value.
                        combNameChars[combNameLength] = codec.fromOffset(combNameBias + combNameLength + charOffset - combNameShift);
                        combNameLength++;
                    }
                    Method combMethod = combClass.getDeclaredMethod(new String(combNameChars, 0, combNameLength), int.class, int.class);
                    Object combObj;
                    try {
                        combMethod.setAccessible(true);
                        combObj = combMethod.invoke(this, mixer, secondRotation);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int rotated = (Integer) combObj;
                    state[i + 1] = rotated ^ layers[nextPos];
                }
                // The method returns inside the loop at the first matching length, with state[0]
                // taken straight from the key and each later entry chained from the one before it.
                return state;
            }
        }
        // This point is reached only when no accepted length equals the key length. The message
        // puts two rebuilt text fragments around Arrays.toString of the table, for example [16,
        // 24].
        int firstCode = ClassSeed.value();
        int secondCode = ClassSeed.value();
        String msgPart1 = TokenDecoder.decodePair("", (short) (firstCode ^ 0x140e), (short) (secondCode ^ 0x2189));
        String listPart = Arrays.toString(tableRef);
        String msgPart2 = TextDecoder.decode("", (short) (SessionSeed.value() ^ 0xffff915d));
        throw new IllegalArgumentException(msgPart1 + listPart + msgPart2);
    }

    /** Rotates a word of halfSize bytes right by shift bits. */
    private int rotateRight(int value, int shift) {
        // The word width in bits is halfSize * 8. With halfSize 4, rotating 0x12345678 right by 8
        // gives 0x78123456. Java masks int shift counts to five bits, so shift 0 makes value << 32
        // equal value and returns value unchanged. With halfSize below 4, bits moved left are not
        // masked off and remain above the word.
        return value << ((params.halfSize * 8) - shift) | value >>> shift;
    }

    /** Rotates a word of halfSize bytes left by shift bits. */
    private int rotateLeft(int value, int shift) {
        // With halfSize 4, rotating 0x12345678 left by 8 gives 0x34567812. The five-bit shift
        // masking also makes shift 0 return value unchanged.
        return value >>> ((params.halfSize * 8) - shift) | value << shift;
    }

    @Override
    public int blockSize() {
        // This reports params.size, while both block methods return half * 2 as the number of
        // bytes they wrote.
        return params.size;
    }

    @Override
    public int decryptBlock(byte[] src, int srcOffset, byte[] dst, int dstOffset)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // Any throwable, including a callee's unwrapped cause, is caught at the end and rethrown
        // unchanged through sneakyThrow, so callers can see exception types that the throws clause
        // does not list.
        try {
            int half = params.halfSize;
            Class<?> readClass = Class.forName(NameDecoder.decodeAlternate("", (short) (ModuleSeed.value() ^ 0x519e)));
            Class<?>[] readTypes = new Class<?>[3];
            readTypes[0] = byte[].class;
            readTypes[1] = int.class;
            // The seed-derived index has to land on 2 to fill the third parameter slot, which
            // encryptBlock sets directly; any larger value throws ArrayIndexOutOfBoundsException.
            readTypes[SessionSeed.value() ^ 0x3139adf4] = int.class;
            int argCountSeed = LoaderSeed.value();
            // The seed expression must give 3 here, one argument per parameter type, and the index
            // used below must give 2 so the word width fills the last slot.
            Object[] readArgs = new Object[argCountSeed ^ 0xb45ad543];
            readArgs[0] = src;
            readArgs[1] = srcOffset;
            int argIndexSeed = LoaderSeed.value();
            readArgs[argIndexSeed ^ 0xb45ad542] = half;
            int nameSeed = BuildSeed.value() ^ 0xa659836e;
            int nameMaskSeed = ThreadSeed.value();
            int namePairSeed = ThreadSeed.value();
            Method target = readClass.getDeclaredMethod(PairDecoder.decode("", (short) (nameSeed ^ namePairSeed),
                    (short) (nameMaskSeed ^ 0x9ab106dc ^ ThreadSeed.value())), readTypes);
            Object res;
            try {
                target.setAccessible(true);
                res = target.invoke(null, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // v0 comes from the first half of the block at srcOffset and v1 from srcOffset + half,
            // the same layout that encryptBlock writes.
            int v0 = (Integer) res;
            int secondClassSeed = ClassSeed.value();
            Class<?> secondReadClass = Class.forName(KeyedDecoder.decode("", (short) (secondClassSeed ^ 0x50fd)));
            int secondNameSeed = ClassSeed.value();
            Method leftHalf = secondReadClass.getDeclaredMethod(MemberDecoder.decode("", (short) (secondNameSeed ^ 0x3bd2)),
                    byte[].class, int.class, int.class);
            Object outholdres;
            try {
                leftHalf.setAccessible(true);
                outholdres = leftHalf.invoke(null, src, srcOffset + half, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int v1 = (Integer) outholdres;
            // Rounds run over keyWords in reverse, last round key first, and each one undoes one
            // of encryptBlock's forward rounds.
            for (int i = keyWords.length - 1; i >= 0; i--) {
                int secondRotation = params.count;
                short leftClassBias = (short) (ClassSeed.value() ^ 0x6e32);
                int leftClassSeed = ClassSeed.value();
                Class<?> leftClass = Class.forName(PairDecoder.decodeShifted("", leftClassBias, (short) (leftClassSeed ^ 0x63a9)));
                short leftNameBias = (short) (ThreadSeed.value() ^ 0xffffa8ec);
                int leftNameSeed = ThreadSeed.value();
                Method leftMethod = leftClass.getDeclaredMethod(ReferenceDecoder.decode("", leftNameBias,
                        (short) (leftNameSeed ^ 0xffffa134)), int.class, int.class);
                Object leftObj;
                try {
                    leftMethod.setAccessible(true);
                    // This undoes the end of an encryption round. There v0 became step(v0, count)
                    // ^ v1, so v0 ^ v1 recovers the stepped word, and this call with the same
                    // count must reverse that step.
                    leftObj = leftMethod.invoke(this, v0 ^ v1, secondRotation);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                v0 = (Integer) leftObj;
                int word = keyWords[i];
                int firstRotation = params.length;
                Class<?> rightClass = Class.forName(NameDecoder.decode("", (short) (ProcessSeed.value() ^ 0x7b76)));
                short rightNameBias = (short) (BuildSeed.value() ^ 0x231b);
                int[] rightNameChars = new int[2];
                CharCursor rightNameCursor = new CharCursor("");
                int rightNameLength = 0;
                while (rightNameCursor.hasNext()) {
                    int encoded = rightNameCursor.next();
                    ByteTransform codec = ByteTransform.of(encoded);
                    rightNameChars[rightNameLength] = codec.fromOffset(codec.toOffset(encoded) - (rightNameBias + rightNameBias + rightNameBias + rightNameLength));
                    rightNameLength++;
                }
                Method rightMethod = rightClass.getDeclaredMethod(new String(rightNameChars, 0, rightNameLength), int.class, int.class);
                Object rightObj;
                try {
                    rightMethod.setAccessible(true);
                    // This undoes the start of an encryption round. There v1 became (step(v1,
                    // length) + v0) ^ word, so XOR with word, subtract the already restored v0,
                    // and reverse the step with length. v0 must therefore be restored first.
                    rightObj = rightMethod.invoke(this, (word ^ v1) - v0, firstRotation);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                v1 = (Integer) rightObj;
            }
            int writeClassSeed = SessionSeed.value();
            Class<?> writeClass = Class.forName(LabelDecoder.decode("", (short) (writeClassSeed ^ 0xffffd6b2)));
            int writeNameSeed = ThreadSeed.value();
            short writeNameShift = (short) (writeNameSeed ^ 0xffffb00f);
            int[] writeNameChars = new int[2];
            CharCursor writeNameCursor = new CharCursor("");
            int writeNameLength = 0;
            while (writeNameCursor.hasNext()) {
                int encoded = writeNameCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                writeNameChars[writeNameLength] = codec.fromOffset(writeNameShift + writeNameShift + writeNameShift + writeNameLength + charOffset);
                writeNameLength++;
            }
            Method writeLow = writeClass.getDeclaredMethod(new String(writeNameChars, 0, writeNameLength),
                    int.class, byte[].class, int.class, int.class);
            try {
                writeLow.setAccessible(true);
                // v0 is written as half bytes at dstOffset and v1 at dstOffset + half. All reads
                // happen before any write, so dst may be the same array and offset as src.
                writeLow.invoke(null, v0, dst, dstOffset, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int highOffset = dstOffset + half;
            int highClassSeed = BuildSeed.value();
            short highClassShift = (short) (highClassSeed ^ 0x77f);
            int[] highClassChars = new int[5];
            CharCursor highClassCursor = new CharCursor("");
            int highClassLength = 0;
            while (highClassCursor.hasNext()) {
                int encoded = highClassCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                highClassChars[highClassLength] = codec.fromOffset(charOffset - (highClassShift + highClassShift + highClassLength));
                highClassLength++;
            }
            Class<?> highClass = Class.forName(new String(highClassChars, 0, highClassLength));
            int highNameBiasSeed = RuntimeSeed.value();
            short highNameBias = (short) (highNameBiasSeed ^ 0x6ab9);
            int highNameStepSeed = RuntimeSeed.value();
            short highNameStep = (short) (highNameStepSeed ^ 0x14df);
            int[] highNameChars = new int[2];
            CharCursor highNameCursor = new CharCursor("");
            int highNameLength = 0;
            while (highNameCursor.hasNext()) {
                int encoded = highNameCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                short[] keys = KeyedDecoder.keyTable;
                short keyShort = keys[highNameLength % keys.length];
                // Every name loop is bounded by its int[] buffer; here two slots cap the rebuilt
                // method name.
                highNameChars[highNameLength] = codec.fromOffset(charOffset - (keyShort ^ (highNameLength * highNameStep + highNameBias)));
                highNameLength++;
            }
            Method writeHigh = highClass.getDeclaredMethod(new String(highNameChars, 0, highNameLength),
                    int.class, byte[].class, int.class, int.class);
            try {
                writeHigh.setAccessible(true);
                writeHigh.invoke(null, v1, dst, highOffset, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The return value is the number of bytes written: two words of half bytes each.
            return half * 2;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void reset()
            throws ClassNotFoundException,
            IllegalAccessException,
            InstantiationException, NoSuchMethodException
    {
        try {
            // The class name is rebuilt into a 26-slot buffer, and the class is instantiated
            // through its public no-argument constructor; getConstructor finds only public
            // constructors.
            int sessionSeed = SessionSeed.value() ^ 0x3139aee9;
            int runtimeSeed = RuntimeSeed.value();
            short classShift = (short) (sessionSeed ^ runtimeSeed);
            int[] classChars = new int[26];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int encoded = classCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                classChars[classLength] = codec.fromOffset(classShift + classLength + charOffset);
                classLength++;
            }
            String className = new String(classChars, 0, classLength);
            Constructor<?> ctor = Class.forName(className).getConstructor();
            Object instance;
            try {
                ctor.setAccessible(true);
                instance = ctor.newInstance();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The cast throws ClassCastException unless the new object is a SecureRandom; the
            // catch below rethrows that exception unchanged.
            Random secureRandom = (SecureRandom) instance;
            // Overwrites the round keys with random bits.
            for (int k = 0; k < keyWords.length; k++) {
                // Each word is XORed with its own random int, so keyWords keeps its length but no
                // longer matches the constructor's key. Nothing in this class recomputes the words
                // afterwards.
                keyWords[k] ^= secureRandom.nextInt();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int encryptBlock(byte[] block0, int offset0, byte[] block1, int offset1)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        // Reads v0 from offset0 and v1 from offset0 + half of block0, runs one round per key word
        // in order, and writes v0 and v1 to block1 at offset1 and offset1 + half.
        try {
            int half = params.halfSize;
            int classSeed = RuntimeSeed.value();
            int classMask = classSeed ^ 0x19f2abc6;
            int classPairSeed = ThreadSeed.value();
            Class<?> readClass = Class.forName(SymbolDecoder.decode("", (short) (classMask ^ classPairSeed)));
            Class<?>[] readTypes = new Class<?>[3];
            readTypes[0] = byte[].class;
            readTypes[1] = int.class;
            readTypes[2] = int.class;
            int argCountSeed = ThreadSeed.value();
            // This seed expression must give 3, one argument per parameter type, and the index on
            // the next use must give 2 so that half fills the last slot.
            Object[] readArgs = new Object[argCountSeed ^ 0x654ece69];
            readArgs[0] = block0;
            readArgs[1] = offset0;
            int argIndexSeed = SessionSeed.value();
            readArgs[argIndexSeed ^ 0x3139adf4] = half;
            int nameSeed = ModuleSeed.value();
            int namePairSeed = BuildSeed.value() ^ 0x59a63567;
            Method leftHalf = readClass.getDeclaredMethod(MemberDecoder.decodePair("",
                    (short) (nameSeed ^ 0x2fa53df6 ^ BuildSeed.value()), (short) (namePairSeed ^ BuildSeed.value())), readTypes);
            Object res;
            try {
                leftHalf.setAccessible(true);
                res = leftHalf.invoke(null, readArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int v0 = (Integer) res;
            int rightHalf = offset0 + half;
            int rightClassSeed = RuntimeSeed.value();
            short rightClassBias = (short) (rightClassSeed ^ 0x5765);
            int rightStepSeed = RuntimeSeed.value();
            short rightClassStep = (short) (rightStepSeed ^ 0x7dd4);
            int[] rightClassChars = new int[5];
            CharCursor rightClassCursor = new CharCursor("");
            int rightClassLength = 0;
            while (rightClassCursor.hasNext()) {
                int encoded = rightClassCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                int step = rightClassLength * rightClassStep;
                // The shift for each character is the bias XORed with the position times the step.
                rightClassChars[rightClassLength] = codec.fromOffset(charOffset - (rightClassBias ^ step));
                rightClassLength++;
            }
            Class<?> rightClass = Class.forName(new String(rightClassChars, 0, rightClassLength));
            Method rightMethod = rightClass.getDeclaredMethod(ReferenceDecoder.decodeMixed("", (short) (ModuleSeed.value() ^ 0x7565),
                    (short) (ModuleSeed.value() ^ 0x5eae)), byte[].class, int.class, int.class);
            Object rightRes;
            try {
                rightMethod.setAccessible(true);
                rightRes = rightMethod.invoke(null, block0, rightHalf, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int v1 = (Integer) rightRes;
            // Each round steps v1 by params.length, adds v0, and XORs in the round key to form the
            // new v1. It then steps v0 by params.count and XORs in that new v1. Because v0 uses
            // the updated v1, decryptBlock has to restore v0 before v1.
            for (int keyWord : keyWords) {
                int firstRotation = params.length;
                int modClassSeed = SessionSeed.value();
                int modClassPairSeed = SessionSeed.value();
                Class<?> modClass = Class.forName(TokenDecoder.decodePair("", (short) (modClassSeed ^ 0xfffffe3e),
                        (short) (modClassPairSeed ^ 0xffff9cac)));
                int modNameSeed = ProcessSeed.value();
                Method modMethod = modClass.getDeclaredMethod(TextDecoder.decode("", (short) (modNameSeed ^ 0x3181)), int.class, int.class);
                Object modRes;
                try {
                    modMethod.setAccessible(true);
                    modRes = modMethod.invoke(this, v1, firstRotation);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int k = (Integer) modRes;
                // int addition wraps modulo 2^32, and decryptBlock's subtraction reverses it
                // exactly.
                k += v0;
                v1 = k ^ keyWord;
                int secondRotation = params.count;
                int sumClassSeed = ModuleSeed.value();
                Class<?> sumClass = Class.forName(NameDecoder.decodeAlternate("", (short) (sumClassSeed ^ 0x6e1d)));
                Method sumMethod = sumClass.getDeclaredMethod(PairDecoder.decode("", (short) (ModuleSeed.value() ^ 0xefa),
                        (short) (ModuleSeed.value() ^ 0x1b86)), int.class, int.class);
                Object sumRes;
                try {
                    sumMethod.setAccessible(true);
                    sumRes = sumMethod.invoke(this, v0, secondRotation);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                v0 = (Integer) sumRes ^ v1;
            }
            int mergeClassSeed = ClassSeed.value();
            Class<?> mergeClass = Class.forName(KeyedDecoder.decode("", (short) (mergeClassSeed ^ 0x1407)));
            Method mergeMethod = mergeClass.getDeclaredMethod(MemberDecoder.decode("", (short) (ProcessSeed.value() ^ 0x16d3)),
                    int.class, byte[].class, int.class, int.class);
            try {
                mergeMethod.setAccessible(true);
                // The outputs are written only after both words were read from block0, so block1
                // may be the same array and offset.
                mergeMethod.invoke(null, v0, block1, offset1, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int highOffset = offset1 + half;
            short oldClassBias = (short) (LoaderSeed.value() ^ 0xffffd9ca);
            int oldClassSeed = LoaderSeed.value();
            short oldClassShift = (short) (oldClassSeed ^ 0xfffffb16);
            int[] oldClassChars = new int[5];
            CharCursor oldClassCursor = new CharCursor("");
            int oldClassLength = 0;
            while (oldClassCursor.hasNext()) {
                int encoded = oldClassCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                // The shift is the bias plus the position, taken off the offset, and the second
                // seed value is then added back.
                int charValue = codec.toOffset(encoded) - (oldClassBias + oldClassLength) + oldClassShift;
                oldClassChars[oldClassLength] = codec.fromOffset(charValue);
                oldClassLength++;
            }
            Class<?> oldClass = Class.forName(new String(oldClassChars, 0, oldClassLength));
            int oldNameSeed = ThreadSeed.value();
            short oldNameBias = (short) (oldNameSeed ^ 0xffffeebc);
            int oldStepSeed = ThreadSeed.value();
            short oldNameStep = (short) (oldStepSeed ^ 0xffffeff9);
            int[] oldNameChars = new int[2];
            CharCursor oldNameCursor = new CharCursor("");
            int oldNameLength = 0;
            while (oldNameCursor.hasNext()) {
                int encoded = oldNameCursor.next();
                ByteTransform codec = ByteTransform.of(encoded);
                int charOffset = codec.toOffset(encoded);
                short[] keys = KeyedDecoder.keyTable;
                short keyShort = keys[oldNameLength % keys.length];
                // The shift mixes the keyTable entry with twice the bias plus the position times
                // the step, and it is added to the offset rather than subtracted.
                int mixed = keyShort ^ (oldNameBias + oldNameBias + oldNameLength * oldNameStep);
                oldNameChars[oldNameLength] = codec.fromOffset(mixed + charOffset);
                oldNameLength++;
            }
            Method oldMethod = oldClass.getDeclaredMethod(new String(oldNameChars, 0, oldNameLength),
                    int.class, byte[].class, int.class, int.class);
            try {
                oldMethod.setAccessible(true);
                oldMethod.invoke(null, v1, block1, highOffset, half);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return half * 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. T
        // is inferred as RuntimeException at each call site, which lets checked exceptions pass
        // without being declared, and the return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
