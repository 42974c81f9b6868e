/*
 * Pins an element to the parent's start, end and bottom edges with no margins, leaving its top
 * unconstrained.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal
object CommonAcceptReverseBoardFrameConstraint: (ConstrainScope) -> Unit {
    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            start.linkTo( parent.start )
            end.linkTo( parent.end )
            bottom.linkTo( parent.bottom )
        }
    }
}
