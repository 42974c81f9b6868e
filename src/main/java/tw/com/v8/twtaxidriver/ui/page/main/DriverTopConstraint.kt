/*
 * Pins the driver top section to the parent's top edge and links both sides to the parent, which
 * centers it horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal object DriverTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(driverTopRef: ConstrainScope) {
        driverTopRef.top.linkTo(driverTopRef.parent.top)
        driverTopRef.start.linkTo(driverTopRef.parent.start)
        driverTopRef.end.linkTo(driverTopRef.parent.end)
    }
}
