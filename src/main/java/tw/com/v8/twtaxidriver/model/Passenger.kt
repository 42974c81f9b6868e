/*
 * Passenger fields parsed from JSON and made Parcelable via @Parcelize, plus a derived masked
 * phone string for display.
 */
package tw.com.v8.twtaxidriver.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 乘客資訊
 */
@Parcelize
data class Passenger(
        @SerializedName("CustName")
        val custName: String? = null,

        @SerializedName("Image")
        val image: String? = null,

        @SerializedName("BackPhone")
        val custPhone: String? = null,

        @SerializedName("Rating")
        val rating: Float = 0f
) : Parcelable {
    /**
     * A null or empty phone shows as "-", and one to three characters are returned unmasked.
     */
    val maskPhoneStr: String
        get() {
            return custPhone?.run {
                when (length) {
                    0 -> "-"
                    in 1..3 -> this
                    else -> {
                        // Mask up to three digits right before the last four
                        val lastIndex = length - 4
                        // For 10 characters, lastIndex is 6 and firstIndex 4, so the inclusive
                        // range 4..6 becomes "***" and "0912345678" shows as "0912***678". With 4
                        // characters, firstIndex clamps to 0 and only index 0 is masked.
                        var firstIndex = length - 6
                        if (firstIndex < 0) {
                            firstIndex = 0
                        }
                        val replaceStr = when (lastIndex - firstIndex) {
                            0 -> "*"
                            1 -> "**"
                            2, 3 -> "***"
                            else -> ""
                        }
                        replaceRange(firstIndex..lastIndex, replaceStr)
                    }
                }
            } ?: "-"
        }

    companion object
}
