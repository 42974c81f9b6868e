/*
 * Makes a composable fill the area below a given app bar. It runs from the bar's bottom to the
 * parent's bottom and spans the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentConstraint(private val appBarRef: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
            start.linkTo(parent.start);end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
