package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrain for buttons placed below a content reference.
 *
 * Usage: pass the contentRef (ConstrainedLayoutReference) of the content above.
 */
class ConstrainBelowContent(private val contentRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The button is tied to both the parent bottom and the content above. Spare space is
            // split evenly between the two, since no bias is set.
            bottom.linkTo(parent.bottom)
            top.linkTo(contentRef.bottom, margin = 20.dp)
            width = Dimension.fillToConstraints
        }
    }
}
