/*
 * Text-change handler that writes the field's new value into the edit state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

internal class NewCannedMessageInputChange(val cannedMessageEditState: CannedMessageEditState) : (String) -> Unit {

    override fun invoke(text: String) {
        // Input longer than 30 characters is ignored
        if (text.length <= 30) {
            // A rejected edit keeps the old text, so pasting 31 characters leaves the previous
            // message unchanged rather than cut to 30.
            cannedMessageEditState.inputCannedMessage = text
        }
    }
}
