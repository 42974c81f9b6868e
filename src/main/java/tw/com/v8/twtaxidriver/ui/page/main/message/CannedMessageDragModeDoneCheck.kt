package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageDragModeDoneCheck(private val cannedMessageEditState: CannedMessageEditState) :
    (Int, Int) -> Unit {
    /**
     *  Runs the drag-done action only when the item actually moved.
     */
    override fun invoke(from: Int, to: Int) {
        // Dropping an item back at its own index counts as no move.
        if (from != to) {
            cannedMessageEditState.onDragDoneAction()
        }
    }
}
