/*
 * Constrains the drag area to the parent's full width, from the parent's top down to the
 * referenced bottom area's top.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CannedMessageDragAreaConstraints(
    private val bottomAreaRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            top.linkTo(parent.top)
            bottom.linkTo(bottomAreaRef.top)
            // The height fills exactly that gap, so it shrinks when the bottom area grows.
            height = Dimension.fillToConstraints
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
