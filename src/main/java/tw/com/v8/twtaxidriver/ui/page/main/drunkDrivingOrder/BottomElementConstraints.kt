/*
 * Pins a composable to the bottom edge of its ConstraintLayout parent and stretches it from start
 * to end, as a reusable constrainAs block.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object BottomElementConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            this.start.linkTo(parent.start)
            this.end.linkTo(parent.end)
            this.bottom.linkTo(parent.bottom)
            this.width = Dimension.fillToConstraints
            // Height stays fixed at 89 dp whatever the parent size.
            this.height = Dimension.value(89.dp)
        }
    }
}
