/*
 * Pins an element to the parent's end edge with a 12dp inset and places its bottom 16dp above the
 * bottom area's top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ShowLocConstrain (
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        end.linkTo(parent.end,12.dp)
        bottom.linkTo(bottomAreaRef.top,16.dp)
    }
}
