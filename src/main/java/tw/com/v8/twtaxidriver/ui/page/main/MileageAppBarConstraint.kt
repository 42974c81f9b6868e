/*
 * Constraint block that places a composable 27 dp below the bottom of the referenced app bar and
 * 28 dp in from the parent's end edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MileageAppBarConstraint(
    private val appBarRef: ConstrainedLayoutReference,
) : ((ConstrainScope) -> Unit) {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(appBarRef.bottom, margin = 27.dp)
        scope.end.linkTo(scope.parent.end, margin = 28.dp)
    }
}
