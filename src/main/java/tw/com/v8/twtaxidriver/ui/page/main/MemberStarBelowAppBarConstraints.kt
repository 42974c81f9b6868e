/*
 * Supplies a ConstraintLayout constrain block that places a composable 8dp below the given app bar
 * reference and centres it horizontally between the parent's edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class MemberStarBelowAppBarConstraints(private val appBarRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(appBarRef.bottom, margin = 8.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
