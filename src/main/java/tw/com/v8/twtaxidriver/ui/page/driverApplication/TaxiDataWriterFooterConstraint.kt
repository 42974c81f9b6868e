/*
 * Pins a footer to the parent's bottom edge at full width with a fixed 89 dp height, as a shared
 * ConstraintLayout constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TaxiDataWriterFooterConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        // A fixed value ignores the top edge, which is left unlinked, so the footer grows upward
        // from the bottom.
        constrainAs.height = Dimension.value(89.dp)
    }
}
