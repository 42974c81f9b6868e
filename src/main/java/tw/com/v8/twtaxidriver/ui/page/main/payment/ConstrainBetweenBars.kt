package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBetweenBars(
    private val topBarRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        with(p1) {

            top.linkTo(topBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(bottomAreaRef.top)

            // fillToConstraints sizes the height to the gap between topBarRef's bottom and
            // bottomAreaRef's top, not to the content.
            height = androidx.constraintlayout.compose.Dimension.fillToConstraints
        }

    }
}
