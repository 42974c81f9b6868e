/*
 * Constrains a ConstraintLayout child to the full parent width and to the vertical gap between the
 * app bar reference and the bottom button reference.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class AppBarBottomBtnConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // With fillToConstraints, each dimension stretches between its linked edges, so the child
        // resizes whenever either reference moves.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(appBarRef.bottom)
        constrainAs.bottom.linkTo(bottomBtnRef.top)
        constrainAs.height = Dimension.fillToConstraints
    }
}
