package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RoadFareInputFillConstraint(
    private val topRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(topRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Fills from topRef's bottom to the parent's bottom, across the parent's full width.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
