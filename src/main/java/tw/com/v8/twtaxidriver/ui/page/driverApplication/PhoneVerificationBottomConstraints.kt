/*
 * Pins an element to the parent's bottom edge and stretches it across the full width at a fixed
 * height.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal object PhoneVerificationBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.bottom.linkTo(constrian.parent.bottom)
        constrian.start.linkTo(constrian.parent.start)
        constrian.end.linkTo(constrian.parent.end)
        constrian.width = Dimension.fillToConstraints
        // A fixed 89dp height keeps the element the same size whatever its content.
        constrian.height = Dimension.value(89.dp)
    }
}
