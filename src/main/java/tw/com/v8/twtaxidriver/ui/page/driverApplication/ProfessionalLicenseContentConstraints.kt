/*
 * Constraint block for the middle content area, which fills the parent's width and the vertical
 * space between two other layout references, the app bar above and the bottom button below.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ProfessionalLicenseContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Top and bottom are tied to the two references, and fillToConstraints on the height
            // makes the content take exactly the space left between them.
            top.linkTo(appBarRef.bottom)
            // If the bottom button is taller, for example 89dp, the content area shrinks by that
            // amount.
            bottom.linkTo(bottomBtnRef.top)
            height = Dimension.fillToConstraints
        }
    }
}
