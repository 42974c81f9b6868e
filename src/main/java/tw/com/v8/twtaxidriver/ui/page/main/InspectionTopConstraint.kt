/*
 * Constraint block that pins a composable to its parent's top and links both sides to the parent's
 * sides, centring it horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal object InspectionTopConstraint : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
