/*
 * Stateless constraint block that places the wine-wait element 24dp from the parent's start and
 * 16dp from its bottom, where the SOS button can stack above it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object MapSideWineWaitConstraint : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 24.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
        }
    }
}
