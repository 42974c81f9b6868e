/*
 * A button label paired with its click action, which defaults to nothing.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PublicMsgOption(val optionText:String,val optionAction: () -> Unit = {}): Parcelable {

}
