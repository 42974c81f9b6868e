/*
 * Gathers process-level facts. It parses entries from a file at a decoded path, lists the numeric
 * entry names in a decoded directory, finds the current process name, and tests a static field
 * against a decoded value. Paths and the class, method and field names are decoded at run time
 * from seed values. The methods use no shared state and can be called in any order. Reflection and
 * per-line parse failures are swallowed and turned into an empty result, an empty string or false.
 */
package app.loader;

import android.app.Application;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProcessInfo {
    public static long[] timestamps;

    public static List<PermissionEntry> loadEntries() throws IOException {
        final int n = SeedState.getCachedInt();
        final short n13 = (short) (~n & 0x687c | ~0x687c & n);
        final int n5 = SeedState.getCachedInt();
        final short n17 = (short) ((~n5 | 0xffffe467) & (n5 | 0x1b98));
        final File file = new File(ReflectionBridge.decodeString("", n13, n17));
        final List<PermissionEntry> list = new ArrayList<PermissionEntry>();
        // try-with-resources closes both readers. A failure to open or read the file propagates as
        // IOException, while errors on single lines do not.
        try (final Reader fileReader = new FileReader(file); final BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                try {
                    // Lines that PermissionEntry cannot parse are skipped silently, as are entries
                    // that isExcluded flags by name and value.
                    final PermissionEntry entry = new PermissionEntry(line);
                    if (TextDecoderUtil.isExcluded(entry.name, entry.value)) {
                        continue;
                    }
                    list.add(entry);
                } catch (Throwable t) {
                }
            }
        }
        return list;
    }

    public static List<Integer> listProcessIds() {
        final List<Integer> list = new ArrayList<Integer>();
        final int n2 = KeyTable.getSeed();
        // listFiles returns null when the path is missing or is not a directory, which leaves the
        // list empty.
        final File[] array = new File(StringDecoder.decode("", (short) ((~n2 | 0xffff9a30) & (n2 | 0x65cf)))).listFiles();
        if (array != null) {
            for (final File file2 : array) {
                try {
                    // Integer.decode also accepts a sign, "0x" or "#" hex and leading-zero octal,
                    // so "010" becomes 8; names that fail to parse are skipped.
                    final Integer intValue = Integer.decode(file2.getName());
                    intValue.intValue();
                    list.add(intValue);
                } catch (Exception ex) {
                }
            }
        }
        return list;
    }

    public static String currentProcessName() {
        final int sdkInt = Build.VERSION.SDK_INT;
        final int n = SecureRandomSource2.nextInt3();
        // Application.getProcessName exists from API level 28; below the computed level the name
        // is read by reflection instead.
        if (sdkInt >= ((~n | 0x9ab13189) & (0x654ece76 | n))) {
            return Application.getProcessName();
        }
        final int n13 = RandomSource.nextInt();
        final String className = CryptoUtil.decodeString("", (short) (~n13 & 0x339f | ~0x339f & n13));
        final Class<?> forName;
        try {
            forName = Class.forName(className);
        } catch (Throwable t) {
            // If the class cannot be loaded, the result is an empty string.
            return "";
        }
        final int n15 = SeedState.getCachedInt();
        final short n18 = (short) ((~n15 | 0xffff9d47) & (n15 | 0x62b8));
        final int[] array = new int[18];
        final CharCursor charCursor = new CharCursor("");
        int index = 0;
        // Decodes the name of the static method that returns the process name.
        while (charCursor.hasNext()) {
            final int char1 = charCursor.nextChar();
            final TableDecoder tableDecoder = TableDecoder.forChar(char1);
            final int expanded = tableDecoder.expand(char1);
            final int n20 = n18 + n18 + n18;
            array[index] = tableDecoder.transform(n20 + index + expanded);
            index++;
        }
        final String methodName = new String(array, 0, index);
        try {
            // The static no-argument method is invoked with a null receiver; a null result is
            // passed back as null, not as "".
            return (String) forName.getDeclaredMethod(methodName, null).invoke(null, null);
        } catch (Throwable t) {
        }
        return "";
    }

    public static boolean matchesExpectedField() {
        final int n = KeyTable.getSeed();
        final short n11 = (short) ((~n | 0xffffbd0e) & (n | 0x42f1));
        final int n12 = KeyTable.getSeed();
        final short n19 = (short) ((~n12 | 0xffffd742) & (n12 | 0x28bd));
        // The buffers hold 4 and 5 characters, which caps the lengths of the decoded value and
        // class name.
        final int[] array = new int[4];
        final CharCursor charCursor = new CharCursor("");
        int i = 0;
        // Decodes the expected value of the field.
        while (charCursor.hasNext()) {
            final int char1 = charCursor.nextChar();
            final TableDecoder tableDecoder = TableDecoder.forChar(char1);
            final int expanded = tableDecoder.expand(char1);
            final short[] values = StringDecoder.values;
            final short key = values[i % values.length];
            // The key cycles through StringDecoder.values and is XORed with twice n11 plus the
            // position times n19.
            final int mixed = (n11 + n11 + i * n19) ^ key;
            array[i] = tableDecoder.transform(mixed + expanded);
            i++;
        }
        final String value = new String(array, 0, i);
        final short n42 = (short) (SecureRandomSource.nextInt2() ^ 0x310c);
        final int[] array2 = new int[5];
        final CharCursor charCursor2 = new CharCursor("");
        int l = 0;
        // Decodes the name of the class that declares the field.
        while (charCursor2.hasNext()) {
            final int char2 = charCursor2.nextChar();
            final TableDecoder tableDecoder = TableDecoder.forChar(char2);
            final int expanded = tableDecoder.expand(char2);
            array2[l] = tableDecoder.transform(n42 + l + expanded);
            l++;
        }
        final String className = new String(array2, 0, l);
        final String fieldName = StringDecoder.decodeWithShift("", (short) (SeedGenerator.getIntValue() ^ 0xffffd1e8));
        Object fieldValue = null;
        try {
            final Field declaredField = Class.forName(className).getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            // The static field is read with a null receiver; any lookup or access failure leaves
            // fieldValue null.
            fieldValue = declaredField.get(null);
        } catch (Throwable t) {
        }
        // equals is false for null or for a non-String, so only an exactly matching string field
        // gives true.
        return value.equals(fieldValue);
    }
}
