/*
 * Constraint block that docks an element to its parent's bottom edge, spanning the full width at a
 * fixed 89dp height.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object PasswordChangeFieldSize : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            bottom.linkTo(anchor = parent.bottom)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            // Width fills the space between the start and end links set above.
            width = Dimension.fillToConstraints
            height = Dimension.value(89.dp)
        }
    }
}
