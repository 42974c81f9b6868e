/*
 * Constraint block that pins an element to the parent's bottom, start and end edges, stretching it
 * across the width at a fixed 89dp height.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object PasswordCheckFieldSize : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            bottom.linkTo(anchor = parent.bottom)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
            // Full width comes from the start and end links above.
            width = Dimension.fillToConstraints
            height = Dimension.value(89.dp)
        }
    }
}
