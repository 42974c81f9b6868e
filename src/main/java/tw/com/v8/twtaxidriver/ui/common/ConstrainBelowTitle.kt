package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrain for content that should sit below the title.
 *
 * Usage: pass the titleRef (ConstrainedLayoutReference) when creating the layout.
 */
class ConstrainBelowTitle(private val titleRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // No margin here, so the content starts right at the title's bottom edge.
            top.linkTo(titleRef.bottom)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // The width stretches between the two 16.dp margins, so it equals the parent width
            // minus 32.dp.
            width = Dimension.fillToConstraints
        }
    }
}
