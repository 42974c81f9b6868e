package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RoadFareInputVerticalConstraint(
    private val topRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
        p1.apply {
            top.linkTo(topRef.bottom)
            bottom.linkTo(parent.bottom)

            // Height spans topRef's bottom to the parent's bottom. With no horizontal links, width
            // is left as measured.
            height = Dimension.fillToConstraints
        }
    }
}
