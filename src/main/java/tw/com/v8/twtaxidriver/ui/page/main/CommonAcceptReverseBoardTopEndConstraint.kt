/*
 * Anchors an element to the parent's top-end corner, 20dp below the top edge and 16dp in from the
 * end edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal
object CommonAcceptReverseBoardTopEndConstraint: (ConstrainScope) -> Unit {

    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            top.linkTo( parent.top, margin = 20.dp )
            end.linkTo( parent.end, margin = 16.dp )
        }
    }
}
