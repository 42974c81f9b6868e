/*
 * Pins the constrained element to the parent's bottom edge and anchors its start and end to the
 * parent's sides.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

object VehicleInspectionBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = constrainAs.run {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
     }
}
