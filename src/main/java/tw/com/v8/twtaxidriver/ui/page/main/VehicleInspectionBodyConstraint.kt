/*
 * Constraint function object that places the inspection body below the app bar with 16dp side
 * insets.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ### 描述: 车辆检查
 */
internal class VehicleInspectionBodyConstraint(
    private val appBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(anchor = appBarRef.bottom, margin = 12.dp)
        start.linkTo(anchor = parent.start, margin = 16.dp)
        end.linkTo(anchor = parent.end, margin = 16.dp)
        // Width fills the space between the start and end links, while height stays at the default
        // wrap so the body sizes to its content.
        width = Dimension.fillToConstraints
    }
}
