package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Top linked to the bottom of [topBarRef], bottom to the parent's bottom, height fills the constraints。
 */
internal class MissionFareInputForWineTopBarConstraint(
    private val topBarRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Fills the height between topBarRef's bottom and the parent's bottom. topBarRef must
        // belong to the same ConstraintLayout.
        p1.top.linkTo(topBarRef.bottom)
        p1.bottom.linkTo(p1.parent.bottom)
        p1.height = Dimension.fillToConstraints
    }
}
