package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope

/** start/end = parent，bottom = parent.bottom（height unspecified）。 */
internal object MissionFareInputNormalContentBottomConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // Pins the element to the parent's bottom edge and centres it between start and end. Its
        // size follows its content.
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
