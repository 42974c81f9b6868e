/*
 * Anchors a composable to its parent's bottom and links both sides to the parent's sides, centring
 * it horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal object MileageFillConstraint : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
