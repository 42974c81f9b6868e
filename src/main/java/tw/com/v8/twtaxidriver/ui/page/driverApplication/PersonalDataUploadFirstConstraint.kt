/*
 * Pins a composable to the top of its parent and stretches it across the parent's full width. No
 * height is set here.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class PersonalDataUploadFirstConstraint: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start);end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
        }
    }
}
