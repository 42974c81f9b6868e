/*
 * Pins the element under the body text to the parent's sides and bottom, with its top 24dp below
 * the body, so it fills the space between.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 內文下方元件的約束，貼齊父層左右與底部，頂部接在內文下方
 */
private class BottomSheetContentTopConstraint(private val contentRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.top.linkTo(contentRef.bottom, 24.dp)
        // The width spans the parent edges linked above.
        constrainAs.width = Dimension.fillToConstraints
    }
}
