/*
 * A ConstraintLayout block that pins a child 12 dp from the parent's end edge, with its bottom 28
 * dp above the map reference's bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainMapEndBottom(
    private val mapRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 12.dp)
        scope.bottom.linkTo(mapRef.bottom, margin = 28.dp)
    }
}
