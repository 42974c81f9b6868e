/*
 * Suspending wrapper that calls switchDragMode on the given edit state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

suspend fun awaitSwitchDragMode(state: CannedMessageEditState) {
    state.switchDragMode()
}
