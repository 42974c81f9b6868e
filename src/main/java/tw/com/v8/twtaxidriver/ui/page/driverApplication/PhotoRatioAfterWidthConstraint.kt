/*
 * Constrains the photo area to the full parent width directly below topMaskRef. Its height is
 * taken from the width at 1.24409:1, so a 1244 px wide area is about 1000 px tall.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoRatioAfterWidthConstraint(private val topMaskRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(topMaskRef.bottom)
            height =
                Dimension.ratio(
                    "1.24409:1"
                )
        }
    }
}
