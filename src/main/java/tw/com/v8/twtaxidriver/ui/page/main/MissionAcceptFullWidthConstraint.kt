/*
 * Pins an element to the parent's top, start and end edges and stretches its width to fill the
 * span between them, with no margins.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal
object MissionAcceptFullWidthConstraint: (ConstrainScope) -> Unit {

    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            top.linkTo( parent.top )
            start.linkTo( parent.start )
            end.linkTo( parent.end )
            width = Dimension.fillToConstraints
        }
    }
}
