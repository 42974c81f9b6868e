/*
 * Pins a composable to the parent's start, end and bottom edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CannedMessageConstraintLambda: (ConstrainScope) -> Unit {
    override fun invoke(constraint: ConstrainScope) {
        constraint.start.linkTo(constraint.parent.start)
        constraint.end.linkTo(constraint.parent.end)
        constraint.bottom.linkTo(constraint.parent.bottom)
        // Dimension.fillToConstraints makes the width span exactly from the start link to the end
        // link, which is the full width of the parent.
        constraint.width = Dimension.fillToConstraints
    }
}
