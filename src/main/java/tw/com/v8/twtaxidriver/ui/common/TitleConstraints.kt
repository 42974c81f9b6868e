/*
 * Constrains an element to start 24 dp below the given reference and to span the parent's full
 * width.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TitleConstraints(private val titleRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(titleRef.bottom, 24.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width follow the parent's start and end links instead of
            // the content size.
            width = Dimension.fillToConstraints
        }
    }
}
