/*
 * Keys each message by its uuid and ignores the index, so keys stay the same after reordering.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.model.CannedMessage

internal object CannedMessageKey : (Int, CannedMessage) -> Any {
    override fun invoke(index: Int, cannedMessage: CannedMessage) = cannedMessage.uuid
}
