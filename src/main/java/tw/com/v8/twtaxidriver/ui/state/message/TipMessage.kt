/*
 * A message row holding a string resource id; the private uuid still counts in equality, so rows
 * with the same text stay distinct.
 */
package tw.com.v8.twtaxidriver.ui.state.message

data class TipMessage(private val uuid: Long, val msgRes: Int) : MessageRow
