/*
 * Constraint block that anchors an element under another reference and against the parent's end.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ### 描述: 位于车辆信息下方，靠右对齐
 */
internal class VehicleInfoBelowConstraint(
    private val vehicleInfo: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(vehicleInfo.bottom, 16.dp)
        // No start link or width is set, so the element keeps its measured width and sits flush
        // right.
        end.linkTo(parent.end, 16.dp)
    }
}
