/*
 * Anchors an element to the parent's top-start corner, 14.5dp below the top edge and 16dp in from
 * the start edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal
object CommonAcceptReverseBoardTopStartConstraint: (ConstrainScope) -> Unit {

    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            top.linkTo( parent.top, margin = 14.5f.dp )
            start.linkTo( parent.start, margin = 16.dp)
        }
    }
}
