/*
 * Decides whether a new canned message can be added: true whenever inputCannedMessage is
 * non-empty, so a lone space still counts.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

internal class NewCannedMessageCanAdd(val cannedMessageEditState: CannedMessageEditState) : () -> Boolean {

    override fun invoke(): Boolean {
        return cannedMessageEditState.inputCannedMessage.isNotEmpty()
    }
}
