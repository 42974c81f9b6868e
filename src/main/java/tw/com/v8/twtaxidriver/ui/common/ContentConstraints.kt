/*
 * Constrains an element to the parent's sides and bottom, with its top 24 dp below the given
 * reference.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ContentConstraints(private val contentRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            top.linkTo(contentRef.bottom, 24.dp)
            // With fillToConstraints, the width spans from the parent's start to its end rather
            // than following the content size.
            width = Dimension.fillToConstraints
        }
    }
}
