/*
 * Constrains an element to sit 32 dp below the parent's top and 16 dp in from its start, ending
 * where the close icon begins.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CloseIconConstraints(
    private val closeIconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 32.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(closeIconRef.start, 0.dp)
            // fillToConstraints sizes the width by the start and end links, so the element stops
            // at the icon.
            width = Dimension.fillToConstraints
        }
    }
}
