/*
 * Pins a composable 36 dp above the parent's bottom edge and centres it horizontally between the
 * parent's start and end.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PhotoEditBottomBarConstraint{
    operator fun invoke(constrainAs: ConstrainScope){
        constrainAs.apply {
            bottom.linkTo(parent.bottom, 36.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
