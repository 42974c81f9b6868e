/*
 * Constraint block for a dialog's bottom section: it is pinned to the parent's bottom edge and
 * spans the full width with a fixed height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SelectDialogBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width exactly between parent start and parent end.
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
            // The height is fixed at 88dp whatever the content is.
            height = Dimension.value(88.dp)
        }
    }
}
