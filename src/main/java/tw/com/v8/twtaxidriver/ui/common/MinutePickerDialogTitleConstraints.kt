/*
 * Places a composable directly under the title bar reference, stretched across the parent's full
 * width between its start and end links.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MinutePickerDialogTitleConstraints(
    private val titleBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        // Only the top is linked vertically; no bottom link or height is set here.
        constrainAs.top.linkTo(titleBarRef.bottom)
    }
}
