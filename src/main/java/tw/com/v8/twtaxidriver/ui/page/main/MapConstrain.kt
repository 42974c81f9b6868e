/*
 * Stretches an element to fill the space between the top area's bottom edge and the bottom area's
 * top edge, across the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MapConstrain (
    private val topAreaRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        top.linkTo(topAreaRef.bottom)
        bottom.linkTo(bottomAreaRef.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints makes both dimensions follow the linked edges instead of the content
        // size.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
    }
}
