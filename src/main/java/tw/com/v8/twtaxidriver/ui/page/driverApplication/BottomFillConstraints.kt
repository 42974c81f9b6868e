/*
 * Pins a ConstraintLayout child to the parent's bottom edge at full width, with a fixed height of
 * 89 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomFillConstraints : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Width stretches between the start and end links above, while the height depends on no
        // other reference.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.height = Dimension.value(89.dp)
    }
}
