/*
 * Places an element 12 dp below the given app bar reference, inset 16 dp from each parent edge.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowAppBarConstraint(private val appBarRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
        constrainScope.top.linkTo(appBarRef.bottom, 12.dp)
        // The width stretches between both side links, so it equals the parent width minus 32 dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
