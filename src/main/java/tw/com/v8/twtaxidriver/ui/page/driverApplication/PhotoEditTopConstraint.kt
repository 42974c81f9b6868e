/*
 * Pins a composable 12 dp below the parent's top and centres it horizontally between the parent's
 * start and end.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object PhotoEditTopConstraint{
    operator fun invoke(constrainAs: ConstrainScope){
        constrainAs.apply {
            top.linkTo(parent.top, 12.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
