package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FoodDeliveryContentConstraints(
    private val topBarRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit{
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // Starts directly below the top bar rather than at the parent's top.
            top.linkTo(topBarRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the content from the top bar to the parent's bottom, and
            // from edge to edge.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
