/*
 * Receives a fused location result, forwards it to the superclass and stores its last location in
 * the manager. If that location is non-null, it formats the latitude and longitude with
 * Locale.TAIWAN using a format string built at runtime. It logs that text with the tag through
 * CTBCDebugLog and then unregisters itself, so no further results arrive for this callback. The
 * work runs only when dispatch's selector check passes.
 */
package app.loader;

import com.brisatec.t2p.sdk.core.location.T2PLocationManagerImpl;
import com.brisatec.t2p.sdk.util.CTBCDebugLog;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Locale;

public class LocationUpdateCallback extends LocationCallback {
    /**
     * The manager whose location this callback updates and whose fused client it unregisters from.
     */
    final T2PLocationManagerImpl manager;
    final String tag;

    public LocationUpdateCallback(T2PLocationManagerImpl manager, String tag) {
        this.manager = manager;
        this.tag = tag;
    }

    // only the matching selector runs the body
    private Object dispatch(int selector, Object... args) {
        // The divisor comes from RandomSource, so whether the body runs for the fixed selector
        // depends on that source.
        if (selector % (RandomSource.nextInt() ^ 0x7c4c1f39) == 2) {
            LocationResult locationResult = (LocationResult) args[0];
            super.onLocationResult(locationResult);
            T2PLocationManagerImpl.setLastLocation(this.manager, locationResult.getLastLocation());
            // The location is read back from the manager; if it is null nothing is logged and
            // updates stay registered.
            if (T2PLocationManagerImpl.getLastLocation2(this.manager) != null) {
                String logTag = this.tag;
                Locale locale = Locale.TAIWAN;
                Double latitude = T2PLocationManagerImpl.getLastLocation2(this.manager).getLatitude();
                Double longitude = T2PLocationManagerImpl.getLastLocation2(this.manager).getLongitude();
                int argSeed = SeedGenerator.getIntValue();
                // The array length is seed-derived, and slots 0 and 1 must exist for the writes
                // below.
                Object[] formatArgs = new Object[~argSeed & 0x3139adf4 | 0xcec6520b & argSeed];
                formatArgs[0] = latitude;
                formatArgs[1] = longitude;

                // decode the format string
                int twisterSeed = TwisterRandom.nextInt();
                int mixed = (~twisterSeed | 0xd05ab358) & (0x2fa54ca7 | twisterSeed);
                int tableSeed = KeyTable.getSeed();
                short formatKey = (short) ((~mixed | ~tableSeed) & (tableSeed | mixed));
                // Holds at most 30 characters; a longer sequence from the cursor would overflow
                // the array.
                int[] formatChars = new int[30];
                CharCursor formatCursor = new CharCursor("");
                int formatLength = 0;
                while (formatCursor.hasNext()) {
                    int code = formatCursor.nextChar();
                    ByteTransform transform = ByteTransform.select(code);
                    int expanded = transform.expand(code);
                    int carry = formatKey;
                    int doubledKey = carry;
                    // This carry loop adds formatKey to itself, so doubledKey becomes 2 *
                    // formatKey; for a key of 3 it ends at 6.
                    while (carry != 0) {
                        int sum = doubledKey ^ carry;
                        carry = (carry & doubledKey) << 1;
                        doubledKey = sum;
                    }
                    // (a & b) + (a | b) equals a + b, so each character is transform(expand(code)
                    // + 2 * formatKey + index).
                    int offset = (doubledKey & formatLength) + (doubledKey | formatLength);
                    formatChars[formatLength] = transform.transform((offset & expanded) + (expanded | offset));
                    int increment = 1;
                    // Carry-propagating addition of 1 to formatLength.
                    while (increment != 0) {
                        int sum = formatLength ^ increment;
                        increment = (formatLength & increment) << 1;
                        formatLength = sum;
                    }
                }
                String formattedLocation = String.format(locale, new String(formatChars, 0, formatLength), formatArgs);

                // decode the log message
                int sourceSeed = SecureRandomSource2.nextInt3();
                int mixedSource = (~sourceSeed | 0x654e94b6) & (0x9ab16b49 | sourceSeed);
                int cachedKey = SeedState.getCachedInt() ^ 0xa6599b6b;
                int randomSeed = RandomSource2.nextInt();
                // messageKey is mixedSource XOR randomSeed.
                short messageKey = (short) (mixedSource & ~randomSeed | ~mixedSource & randomSeed);
                short messageOffset = (short) (cachedKey ^ RandomSource2.nextInt());
                int[] messageChars = new int[18];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int code = messageCursor.nextChar();
                    ByteTransform transform = ByteTransform.select(code);
                    // Each message character is transform(expand(code) - (messageKey + index) +
                    // messageOffset), again by the (a & b) + (a | b) identity.
                    int shifted = transform.expand(code) - (messageKey + messageLength);
                    messageChars[messageLength] = transform.transform((shifted & messageOffset) + (shifted | messageOffset));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = messageLength ^ increment;
                        increment = (messageLength & increment) << 1;
                        messageLength = sum;
                    }
                }
                CTBCDebugLog.printLine(new String(messageChars, 0, messageLength), logTag, formattedLocation);

                // Removing the callback here makes this the last location logged through this
                // instance.
                T2PLocationManagerImpl.getFusedClient(this.manager).removeLocationUpdates(this);
            }
        }
        return null;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        dispatch(267050, locationResult);
    }
}
