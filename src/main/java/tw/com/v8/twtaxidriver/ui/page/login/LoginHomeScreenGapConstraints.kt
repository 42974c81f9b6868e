/*
 * Fits an element into the horizontal span from the parent's start to the gap reference's start,
 * matching the gap reference's vertical edges.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LoginHomeScreenGapConstraints(private val gapRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        top.linkTo(gapRef.top)
        bottom.linkTo(gapRef.bottom)
        // With both start and end linked, the element is centered in that span.
        start.linkTo(parent.start)
        end.linkTo(gapRef.start)
    }
}
