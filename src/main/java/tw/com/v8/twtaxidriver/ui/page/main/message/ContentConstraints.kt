/*
 * Builds the ConstraintLayout constraints for the message content area as a reusable function
 * object, spanning the parent's width just below the app bar.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import tw.com.v8.twtaxidriver.ui.state.message.MessageWindowState

class ContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val messageWindowState: MessageWindowState,
    private val customerContactArea: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(appBarRef.bottom)
            // With chat disabled, the bottom meets the parent bottom with an 8dp margin; with chat
            // enabled, it meets the contact area's top with no margin.
            bottom.linkTo(
                if (!messageWindowState.isEnableChat) {
                    parent.bottom
                } else {
                    customerContactArea.top
                },
                margin = if (!messageWindowState.isEnableChat) {
                    8.dp
                } else {
                    0.dp
                }
            )
            // Stretches the height between the top and bottom links instead of wrapping the
            // content.
            height = Dimension.fillToConstraints
        }
    }
}
