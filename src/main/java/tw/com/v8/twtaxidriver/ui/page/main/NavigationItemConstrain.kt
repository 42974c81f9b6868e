/*
 * Centres an element horizontally in the parent without setting its size, so it keeps its content
 * dimensions.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class NavigationItemConstrain (
    private val topAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        // Its bottom edge lines up with the top area's bottom edge, not its top.
        bottom.linkTo(topAreaRef.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
