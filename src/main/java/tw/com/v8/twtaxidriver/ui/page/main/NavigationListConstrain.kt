/*
 * Spans an element across the parent's width and aligns its bottom edge with the top area's bottom
 * edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class NavigationListConstrain (
    private val topAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        bottom.linkTo(topAreaRef.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // Without this line, the width would wrap the content and the element would only be
        // centred between the start and end links.
        width = Dimension.fillToConstraints
    }
}
