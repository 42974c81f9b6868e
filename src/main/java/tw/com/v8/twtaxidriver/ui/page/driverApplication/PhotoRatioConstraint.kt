/*
 * Pins the photo area between the parent's edges and under topMaskRef. Width fills those
 * constraints and height follows from it at 1.24409:1, so a 622 px width gives about 500 px
 * height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoRatioConstraint(private val topMaskRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(topMaskRef.bottom)
            width = Dimension.fillToConstraints
            height =
                Dimension.ratio(
                    "1.24409:1"
                )

        }
    }
}
