/*
 * Puts an input 12dp below the app bar given as appBarRef and 16dp from the parent's start edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PasswordCheckInputTopConstraint(
    private val appBarRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // apply returns the scope instead of the block's result, but invoke discards it, so this
        // behaves like run.
        constrainScope.apply {
            top.linkTo(anchor = appBarRef.bottom, margin = 12.dp)
            start.linkTo(anchor = parent.start, margin = 16.dp)
        }
    }
}
