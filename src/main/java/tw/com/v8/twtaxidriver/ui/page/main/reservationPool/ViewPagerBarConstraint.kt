package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the pager below the view pager bar and lets it fill the remaining height
internal class ViewPagerBarConstraint(
    private val viewPagerBarRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(viewPagerBarRef.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // fillToConstraints stretches the pager between the bar's bottom and the parent's
            // bottom instead of using its own measured height.
            height = Dimension.fillToConstraints
        }
    }
}
