/*
 * Anchors a composable flush to the parent's bottom and makes it as wide as the parent.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PhotoEditBottomConstraint{
    operator fun invoke(constrainAs: ConstrainScope){
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width span from the start link to the end link rather
            // than wrap its content.
            width = Dimension.fillToConstraints
            bottom.linkTo(parent.bottom)
        }
    }
}
