/*
 * Places an element 4 dp below the given title reference, inset 16 dp from each parent edge.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowTitleConstraint(private val titleRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.start.linkTo(constrainScope.parent.start, 16.dp)
        constrainScope.end.linkTo(constrainScope.parent.end, 16.dp)
        constrainScope.top.linkTo(titleRef.bottom, 4.dp)
        // Without fill-to-constraints the width would wrap content and sit centered between the
        // links; here it equals the parent width minus 32 dp.
        constrainScope.width = Dimension.fillToConstraints
    }
}
