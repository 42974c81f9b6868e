/*
 * A ConstraintLayout block that anchors a child 12 dp from the parent's start edge, with its
 * bottom 28 dp above the bottom edge of the map reference.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainMapStartBottom(
    private val mapRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 12.dp)
        scope.bottom.linkTo(mapRef.bottom, margin = 28.dp)
    }
}
