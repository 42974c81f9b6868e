/*
 * Places the status bar strip at the parent's top, spanning its full width with a fixed height of
 * statusBarHeightDp. Anything linked to its bottom therefore sits below that height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class StatusBarConstraint(private val statusBarHeightDp: Dp) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            height = Dimension.value(statusBarHeightDp)
        }
    }
}
