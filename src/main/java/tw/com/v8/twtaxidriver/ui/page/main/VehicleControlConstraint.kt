/*
 * Supplies a ConstraintLayout constraint block as a reusable function object that pins an element
 * between three sibling references and the parent's start.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ### 描述: 位于车辆信息下方、控制区左侧、底部按钮上方，填满剩余空间
 */
internal class VehicleControlConstraint(
    private val vehicleInfo: ConstrainedLayoutReference,
    private val controlRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        top.linkTo(vehicleInfo.bottom, 16.dp)
        end.linkTo(controlRef.start, 16.dp)
        start.linkTo(parent.start, 16.dp)
        bottom.linkTo(bottomBtnRef.top, 16.dp)
        // fillToConstraints sizes the element from its four links, so with 16dp margins on every
        // side it spans the gap minus 32dp each way.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
