/*
 * Places the main content between an app bar and a bottom button, both passed in as layout
 * references, spanning the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class VehicleInspectionContentConstraint(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        top.linkTo(appBarRef.bottom)
        bottom.linkTo(bottomBtnRef.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // With fillToConstraints, the height equals the gap between the app bar's bottom and the
        // button's top instead of the content's own height.
        height = Dimension.fillToConstraints
    }
}
