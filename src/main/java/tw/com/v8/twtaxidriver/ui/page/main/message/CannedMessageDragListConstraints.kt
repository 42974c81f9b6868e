/*
 * Pins the drag list to the bottom of its parent and stretches it across the full width, leaving
 * its height to its content.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object CannedMessageDragListConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        constraintScope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
