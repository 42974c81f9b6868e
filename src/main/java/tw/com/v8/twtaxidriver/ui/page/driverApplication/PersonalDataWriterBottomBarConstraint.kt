/*
 * Pins the bottom bar to the parent's bottom, start and end edges, stretching it across the full
 * width at a fixed 89 dp height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PersonalDataWriterBottomBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) = value.run {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        height = Dimension.value(89.dp)
    }
}
