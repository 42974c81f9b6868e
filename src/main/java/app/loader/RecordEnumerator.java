/*
 * Splits line-based text, read from a file at a decoded path or from a given string, into
 * AmountRecord values. A record starts at a header line that contains the marker. A header line
 * has a '-' within its first 25 characters, and every character before it lies in the allowed
 * ranges. Body lines that pass containsMarker are appended after the header, each preceded by a
 * decoded separator. Headers without the marker are skipped together with their body lines. One
 * line of lookahead is pushed back, so the header that ends one record starts the next call.
 */
package app.loader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class RecordEnumerator implements Enumeration<AmountRecord>, AutoCloseable {
    private final BufferedReader reader;
    private final String marker;
    /**
     * Cleared only at end of input or on close, so it can still be true when no matching record
     * remains.
     */
    private boolean hasMore;
    private String pendingLine;

    public RecordEnumerator(String s) throws IOException {
        int n = KeyTable.getSeed();
        int n2 = ~n & 0x8cdd817 | 0xf73227e8 & n;
        int n3 = SeedGenerator.getIntValue();
        File file = new File(HelperUtil.decodeStringSimple("", (short) (n2 & ~n3 | ~n2 & n3)));
        if (!file.exists() || !file.canRead()) {
            // A missing or unreadable file fails before any reader is opened.
            throw new IOException();
        }
        this.pendingLine = null;
        this.hasMore = true;
        this.marker = s;
        this.reader = new BufferedReader(new FileReader(file));
    }

    /**
     * The first argument is the text to read and the second is the marker.
     */
    public RecordEnumerator(String s, String s2) {
        this.pendingLine = null;
        this.hasMore = true;
        this.marker = s2;
        this.reader = new BufferedReader(new StringReader(s));
    }

    @Override
    public void close() throws IOException {
        // Clearing hasMore first stops enumeration even if closing the reader throws.
        this.hasMore = false;
        if (this.reader != null) {
            this.reader.close();
        }
    }

    @Override
    public AmountRecord nextElement() {
        if (!this.hasMoreElements()) {
            throw new NoSuchElementException();
        }
        String s = "";
        try {
            s = this.readRecord();
            if (s == null) {
                // Reaching the end of input without a matching header throws here, even though
                // hasMoreElements returned true just before.
                throw new NoSuchElementException();
            }
        } catch (IOException ex) {

        }
        // If reading throws IOException, the exception is dropped and a record is built from the
        // empty string.
        return new AmountRecord(s);
    }

    @Override
    public boolean hasMoreElements() {
        return this.hasMore;
    }

    // Returns a line pushed back by an earlier lookahead before reading a new one.
    private String readLine() throws IOException {
        if (this.pendingLine != null) {
            final String pendingLine = this.pendingLine;
            this.pendingLine = null;
            return pendingLine;
        }
        return this.reader.readLine();
    }

    private String readRecord() throws IOException {
        final StringBuilder sb = new StringBuilder();
        String line;
        while (true) {
            line = this.readLine();
            if (line == null) {
                this.hasMore = false;
                return null;
            }
            if (!this.isHeaderLine(line)) {
                continue;
            }
            if (line.contains(this.marker)) {
                break;
            }
            // Skips the body of a header that lacks the marker and pushes back the next header,
            // which the loop then reads again.
            this.advance();
        }
        sb.append(line);
        int n = SecureRandomSource2.nextInt3();
        int n2 = (~n | 0x654ef077) & (0x9ab10f88 | n);
        int n3 = SeedGenerator.getIntValue();
        String separator = CryptoUtil.decodeString("", (short) (n2 & ~n3 | ~n2 & n3));
        while (true) {
            // Trace: header H, then line A that fails containsMarker, then matching line B, then
            // header N gives H + sep + B + sep, with N pushed back. Every record ends with the
            // separator.
            sb.append(separator);
            while (true) {
                line = this.readLine();
                if (line == null) {
                    this.hasMore = false;
                    return sb.toString();
                }
                if (this.isHeaderLine(line)) {
                    // The next record starts here; keep the line for the following call.
                    this.pendingLine = line;
                    return sb.toString();
                }
                if (this.containsMarker(line)) {
                    sb.append(line);
                    break;
                }
            }
        }
    }

    private void advance() throws IOException {
        String line;
        do {
            if ((line = this.readLine()) == null) {
                this.hasMore = false;
                return;
            }
        } while (!this.isHeaderLine(line));
        this.pendingLine = line;
    }

    private boolean isHeaderLine(String s) {
        // 45 is '-'. index > 0 requires at least one character before it, and index < length - 1
        // requires text after it.
        final int index = s.indexOf(45);
        return index > 0 && index < 25 && index < s.length() - 1 && this.isHexDigits(s, 0, index);
    }

    private boolean isHexDigits(String s, int n, int n2) {
        for (int i = n; i < n2; ++i) {
            final char char1 = s.charAt(i);
            int seed = RangeSeed.nextInt();
            // The bounds of the first two ranges are computed at run time; the third range is 'A'
            // to 'F'. An empty range returns true.
            if ((char1 < ((~seed | 0x4ba52a8f) & (0xb45ad570 | seed)) || char1 > (SecureRandomSource.nextInt2() ^ 0xe60d7746))
                    && (char1 < (KeyTable.getSeed() ^ 0xf7325f6d) || char1 > (TwisterRandom.nextInt() ^ 0x2fa54995))
                    && (char1 < 'A' || char1 > 'F')) {
                return false;
            }
        }
        return true;
    }

    private boolean containsMarker(String s) {
        int length = s.length();
        int bound = TwisterRandom.nextInt();
        // The minimum line length is computed at run time; shorter lines never match.
        if (length < ((~bound | 0xd05ab608) & (0x2fa549f7 | bound))) {
            return false;
        }
        char first = s.charAt(0);
        if (first < 'A') {
            return false;
        }
        int upper = SecureRandomSource.nextInt2();
        if (first > ((~upper | 0x19f288da) & (0xe60d7725 | upper))) {
            return false;
        }
        final int n = SecureRandomSource.nextInt2() ^ 0xe60d274b;
        final int n3 = SecureRandomSource.nextInt2();
        short n5 = (short) ((~n | ~n3) & (n3 | n));
        // The buffer of one limits the decoded text to a single character.
        final int[] array = new int[1];
        int j = 0;
        final CharCursor charCursor = new CharCursor("\t");
        // Decodes the text that a matching line has to contain.
        while (charCursor.hasNext()) {
            final int char1 = charCursor.nextChar();
            final TableDecoder tableDecoder = TableDecoder.forChar(char1);
            final int expanded = tableDecoder.expand(char1);
            final int offset = n5 + n5 + n5;
            // Each decoded character is shifted down by three times n5 plus its position.
            array[j] = tableDecoder.transform(expanded - (offset + j));
            j++;
        }
        return s.contains(new String(array, 0, j));
    }
}
