/*
 * Writes text field changes into the window state's input text. A rejected value leaves the field
 * showing its previous text, because the state is not updated.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

internal class InputTextChange(private val messageWindowState: MessageWindowState) : (String) -> Unit {
    override fun invoke(string: String) {
        // Input longer than 1000 characters is ignored
        if (string.length<=1000) {
            messageWindowState.inputText = string
        }
    }
}
