/*
 * Walks a string one UTF-16 char at a time: hasNext reports whether chars remain, nextChar returns
 * the current one as an int and advances; the remaining methods are aliases.
 */
package app.loader;

public final class CharCursor {
    public final int length;
    public final String text;
    private int index = 0;

    public CharCursor(String s) {
        text = s;
        length = s.length();
    }

    public int nextChar() {
        char charAt = text.charAt(index);
        int i = index;
        // (i & 1) + (i | 1) equals i + 1; calling past the end makes charAt throw
        // StringIndexOutOfBoundsException.
        index = (i & 1) + (i | 1);
        return charAt & '\uffff';
    }

    public boolean hasNext() {
        return index < length;
    }

    // the form the other slices of this code call
    public int next() {
        return nextChar();
    }

    public int nextCodePoint() {
        return nextChar();
    }

    public boolean hasMore() {
        return hasNext();
    }
}
