/*
 * Moves one item in the state's drag list from the source position to the target position on each
 * drag step.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import org.burnoutcrew.reorderable.ItemPosition
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

class CannedMessageDragModeMove(private val cannedMessageEditState: CannedMessageEditState) :
    (ItemPosition, ItemPosition) -> Unit {
    override fun invoke(from: ItemPosition, to: ItemPosition) {
        cannedMessageEditState.dragMessageEditList =
            cannedMessageEditState.dragMessageEditList.toMutableList().apply {
                // removeAt runs before add, so [A,B,C] moved from 0 to 2 becomes [B,C,A].
                add(to.index, removeAt(from.index))
            }
    }
}
