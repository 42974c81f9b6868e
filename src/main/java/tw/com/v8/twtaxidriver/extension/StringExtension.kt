/*
 * Formatting helpers: two-digit zero padding, dollar amounts with thousands grouping, and
 * appending a URL-encoded sessionID to URLs containing either listed domain.
 */
package tw.com.v8.twtaxidriver.extension

import java.net.URLEncoder
import java.text.DecimalFormat

internal fun String.fillZeroInTwoLength() = this.padStart(2, '0')

internal fun Int.toAmountFormat(space: String = " "): String {
    // Any other separator becomes a space. For example, 1234567 gives $ 1,234,567, or $1,234,567
    // with an empty separator.
    val spaceInStr = space.takeIf { it == " " || it.isEmpty() } ?: " " // default space
    val formatter = DecimalFormat("\$$spaceInStr###,###,###")
    return formatter.format(this)
}

fun String.getUrlWithCompanyDomain(sessionID: String?) = sessionID?.let {
    if (this.contains("fleet-portal.example") || this.contains("cab-service.example")) {
        this + "?sessionID=" + URLEncoder.encode(sessionID, "UTF-8")
    } else {
        this
    }
} ?: this
