/*
 * Places an input 12dp below the app bar element given as appBarRef and 16dp in from the parent's
 * start edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PasswordChangeInputTopConstraint(
    private val appBarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // appBarRef must belong to the same ConstraintLayout as the element being constrained.
            top.linkTo(anchor = appBarRef.bottom, margin = 12.dp)
            start.linkTo(anchor = parent.start, margin = 16.dp)
        }
    }
}
