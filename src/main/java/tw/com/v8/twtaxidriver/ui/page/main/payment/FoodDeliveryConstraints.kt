package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Anchors the content below the top bar and to the parent's bottom, start and end. Width is left
 * unset, unlike NormalConstraints.
 */
private class FoodDeliveryConstraints(
    private val topBarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(topBarRef.bottom)
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
        constrainScope.start.linkTo(constrainScope.parent.start)
        constrainScope.end.linkTo(constrainScope.parent.end)
        // Height stretches between the top bar and the parent bottom instead of wrapping content.
        constrainScope.height = Dimension.fillToConstraints
    }
}
