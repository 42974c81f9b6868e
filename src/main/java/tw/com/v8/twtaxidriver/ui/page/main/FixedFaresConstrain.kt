/*
 * Supplies ConstraintLayout rules that centre an element horizontally in the parent at its own
 * content width, placing it above the bottom area.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FixedFaresConstrain (
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.wrapContent
        // The 19dp margin leaves a gap between this element and the bottom area's top edge.
        bottom.linkTo(bottomAreaRef.top, 19.dp)
    }
}
