/*
 * Pins an element 13dp from the parent's start with its bottom 16dp above the bottom area's top,
 * the spot SosBtnConstrain can stack onto.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class WineWaitConstrain (
    private val bottomAreaRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start,13.dp)
        bottom.linkTo(bottomAreaRef.top,16.dp)
    }
}
