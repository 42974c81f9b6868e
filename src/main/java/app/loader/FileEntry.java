/*
 * Parses one separator-delimited text record into typed fields: a pair of numbers, four permission
 * flags, a third number, a label, a timestamp and a trailing free text. Both the record separator
 * and the pair delimiter are built at runtime from the seed sources, and each number is read with
 * BigInteger in a radix derived the same way. Fields are found by position among the non-empty
 * tokens, so too few tokens, a pair without its delimiter or a short permission string makes the
 * constructor throw.
 */
package app.loader;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileEntry {
    public final long firstValue;
    public final long secondValue;
    public final boolean readable;
    public final boolean writable;
    public final boolean executable;
    public final boolean deleted;
    public final long thirdValue;
    public final String label;
    public final long timestamp;
    public final String text;

    public FileEntry(String raw) {
        int keyA = SecureRandomSource.nextInt2();
        int keyB = SecureRandomSource.nextInt2();
        String separator = MiscUtil.decodeStringAlt("\b", (short) ((~keyA | 0xffff9fdb) & (keyA | 0x6024)),
                (short) ((~keyB | 0xffffd1ee) & (keyB | 0x2e11)));
        int mixA = SecureRandomSource.nextInt2() ^ 0xE60D7B76;
        int mixB = SecureRandomSource2.nextInt3() ^ 0x654EDE58;
        short sigA = (short) (mixA ^ SeedState.getCachedInt());
        short sigB = (short) (mixB ^ SeedState.getCachedInt());

        // split treats the separator as a regular expression; removing the empty strings left by
        // adjacent separators means field positions count only non-empty tokens.
        List<String> parts = new ArrayList<String>(Arrays.asList(raw.split(separator)));
        parts.removeAll(Collections.singleton(""));

        String pair = parts.get(0);

        String maskChars = "(";
        int[] vals = new int[1];
        int len = 0;

        CharCursor cur = new CharCursor(maskChars);
        while (cur.hasNext()) {
            int cp = cur.nextChar();
            ByteTransform xf = ByteTransform.select(cp);
            int v = xf.expand(cp);
            short mask = StringDecoder.keyTable[len % StringDecoder.keyTable.length];
            int obfPart = sigA + sigA + len * sigB;
            // The term added to the expanded code point is obfPart XOR mask, where mask cycles
            // through the shared key table by position.
            v += (obfPart & ~mask) | (~obfPart & mask);
            vals[len] = xf.transform(v);

            len++;
        }

        String dellimiter = new String(vals, 0, len);
        // The pair token must contain this delimiter, or realSeqArray[1] below throws.
        String[] realSeqArray = pair.split(dellimiter);

        String firstPart = realSeqArray[0];
        // longValue keeps only the low 64 bits, so a number wider than a long wraps instead of
        // failing.
        this.firstValue = new BigInteger(firstPart, RandomSource.nextInt() ^ 0x7c4c1154).longValue();

        String secondPart = realSeqArray[1];
        int radixKey = KeyTable.getSeed();
        this.secondValue = new BigInteger(secondPart, (~radixKey | 0x8cda0e3) & (radixKey | 0xf7325f1c)).longValue();

        String permissions = parts.get(1);

        this.readable = permissions.charAt(0) == 'r';
        this.writable = permissions.charAt(1) == 'w';

        int fieldIndex = RandomSource.nextInt() ^ 0x7c4c1146;
        int charKey = KeyTable.getSeed();
        // The same derived index picks both the permission character checked here and the token
        // read for thirdValue below.
        this.executable = permissions.charAt(fieldIndex) == (~charKey & 0xf7325f74 | 0x8cda08b & charKey);
        // deleted is set when the character differs, the reverse of how the other three flags are
        // set.
        this.deleted = permissions.charAt(3) != (RandomSource2.nextInt() ^ 0xb45ad530);

        String thirdPart = parts.get(fieldIndex);
        int thirdKey = KeyTable.getSeed();
        this.thirdValue = new BigInteger(thirdPart, ~thirdKey & 0xf7325f1c | 0x8cda0e3 & thirdKey).longValue();

        this.label = parts.get(3);

        int poiss = SecureRandomSource.nextInt2();
        this.timestamp = Long.parseLong(parts.get((~poiss | 0x19f28884) & (0xe60d777b | poiss)));
        // With five or fewer tokens the text starts empty.
        StringBuilder textBuilder = new StringBuilder(parts.size() > 5 ? parts.get(5) : "");
        if (parts.size() > 6) {
            int offset = 0x3139ADF0 ^ SeedGenerator.getIntValue();
            // (j | 1) + (j & 1) equals j + 1, e.g. 6 gives 7 and 7 gives 8. Each later token is
            // rejoined with the separator, so text that held separators is restored, minus any
            // empty pieces removed earlier.
            for (int j = offset; j < parts.size(); j = (j | 1) + (j & 1)) {
                textBuilder = textBuilder.append(separator);
                textBuilder = textBuilder.append(parts.get(j));
            }
        }

        this.text = textBuilder.toString();
    }
}
