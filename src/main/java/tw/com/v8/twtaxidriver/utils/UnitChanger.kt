/*
 * Small numeric conversions: dp to pixels using the system display density, coordinates to
 * dot-separated six-decimal strings, and the bits of an int to a BitSet.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.res.Resources
import java.text.DecimalFormat
import java.util.BitSet

object UnitChanger {

    fun dpToPx(dp: Int): Int {
        // With density 2.75, for example, 10 dp gives 27.5, which rounds to 28 px.
        return Math.round(dp * Resources.getSystem().displayMetrics.density)
    }

    fun locationToString(location: Double): String {
        val res = DecimalFormat("#.000000").format(location)
        // Locales with a comma decimal separator would give "25,047800", so the comma is swapped
        // to keep a dot.
        return if (res.contains(",")) {
            res.replace(",".toRegex(), ".")
        } else res
    }

    fun toBitSet(i: Int): BitSet {
        val bs = BitSet(32)
        for (j in 0..31) {
            // Bit j of i maps to index j, so 5 sets indexes 0 and 2, and a negative value also
            // sets index 31.
            if (i and (1 shl j) != 0) {
                bs.set(j)
            }
        }
        return bs
    }

    fun toBitSetForSize(i: Int, size: Int): BitSet {
        val bs = BitSet(size)
        // Shift distances wrap modulo 32, so a size above 32 repeats the low bits at the higher
        // indexes.
        for (j in 0 until size) {
            if (i and (1 shl j) != 0) {
                bs.set(j)
            }
        }
        return bs
    }
}
