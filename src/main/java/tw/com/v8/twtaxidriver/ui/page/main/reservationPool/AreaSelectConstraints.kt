/*
 * Builds a ConstraintLayout constraint block that stretches an element across the parent's full
 * width and fills the vertical gap below a title reference and above a bottom button reference.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AreaSelectConstraints(
    private val areaSelectTitleRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference,
    ) : (ConstrainScope) -> Unit {
    
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(areaSelectTitleRef.bottom, 16.dp)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With fillToConstraints on both axes, the links set the size, so the element grows or
            // shrinks with the space left between title and button.
            width = Dimension.fillToConstraints
            bottom.linkTo(bottomBtnRef.top)
            height = Dimension.fillToConstraints
        }
    }
}
