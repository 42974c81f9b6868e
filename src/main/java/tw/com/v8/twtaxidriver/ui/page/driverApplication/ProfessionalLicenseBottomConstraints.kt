/*
 * Constraint block for a bottom bar: it is pinned to the parent's bottom edge, spans the full
 * width and has a fixed height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ProfessionalLicenseBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints stretches the width exactly between parent start and parent end.
            width = Dimension.fillToConstraints
            height = Dimension.value(89.dp)
        }
    }
}
