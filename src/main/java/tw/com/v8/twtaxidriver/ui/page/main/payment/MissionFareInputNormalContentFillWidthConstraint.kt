package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Top/start/end = parent，fill parent width。 */
internal object MissionFareInputNormalContentFillWidthConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // Stretches the width between the parent's start and end. Height is left unset because
        // there is no bottom link.
        p1.width = Dimension.fillToConstraints
    }
}
