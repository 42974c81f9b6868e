/*
 * Constraint block for a dialog's header section: it is pinned to the parent's top edge and spans
 * the full width with a fixed height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SelectDialogHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width exactly between parent start and parent end.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            // The height is fixed at 81dp whatever the content is.
            height = Dimension.value(81.dp)
        }
    }
}
