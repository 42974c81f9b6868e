/*
 * Static helpers that test a float and, when the test passes, write static fields of other
 * classes: Settings4.floatValue, Defaults.emptyString or NumberConstants.intValue. updateFromCos
 * reads Settings4.floatValue, and on a match it stores a scaled cosine and hands the same value to
 * wrapNegative.
 */
package app.loader;

public class FloatMath {
    public static void wrapNegative(float f) {
        if (f < 0.0f) {
            // Float % keeps the sign of the dividend, so a sum that is still negative stays
            // negative after the reduction by the bit-built constant.
            Settings4.floatValue = (Settings4.floatValue + f) % Float.intBitsToFloat(1124073472);
        }
    }

    public static void clearLabelIfNegative(float f) {
        if (((f < 0.0f && Math.log(f) > 0.0d) && new Float(f).shortValue() <= SharedCounters.count) || f < Constants2.text.length()) {
            Defaults.emptyString = "";
        }
    }

    public static void updateFromCos(float f) {
        float value = Settings4.floatValue;
        long seed = SeedGenerator.getLongValue();
        if (Math.cos((double) value) < Double.longBitsToDouble((~seed | 0x43c5bcfdcec65209L) & (0xbc3a43023139adf6L | seed)) && Math.min(Settings4.floatValue, Settings4.floatValue) == 0.0f) {
            NumberConstants.intValue = new Float(Math.cos((double) value) * Double.longBitsToDouble(4621819117588971520L)).intValue();
            wrapNegative(value);
        }
    }
}
