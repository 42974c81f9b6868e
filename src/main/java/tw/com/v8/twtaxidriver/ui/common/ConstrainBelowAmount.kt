package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrain for texts placed below the amount row.
 *
 * Usage: pass amountRef and closeIconRef to align the text below the amount, ending at the close icon's end.
 */
class ConstrainBelowAmount(
    private val amountRef: ConstrainedLayoutReference,
    private val closeIconRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Leaves an 8.dp gap below the amount row.
            top.linkTo(amountRef.bottom, margin = 8.dp)
            start.linkTo(parent.start, margin = 16.dp)
            // Ends at the close icon's end, not the parent's, so moving the icon changes how wide
            // this text can be.
            end.linkTo(closeIconRef.end)
            width = Dimension.fillToConstraints
        }
    }
}
