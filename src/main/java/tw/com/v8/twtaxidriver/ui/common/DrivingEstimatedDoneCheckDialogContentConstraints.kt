/*
 * Places the dialog content between the title bar above and the bottom area below, across the
 * parent's full width; the caller supplies both references at construction.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class DrivingEstimatedDoneCheckDialogContentConstraints(
    private val titleBarRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleBarRef.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.fillToConstraints
        // With top and bottom both linked, the content sits between the two references; height is
        // never set here, so it keeps the library default.
        constrainAs.bottom.linkTo(bottomAreaRef.top)
    }
}
