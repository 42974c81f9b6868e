/*
 * Stretches an element across the full parent width and fills the vertical gap between appBarRef
 * and bottomBtnRef. Its ConstrainScope-to-Unit type lets an instance be passed wherever a
 * ConstraintLayout constrain block is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal class ConfirmPhotoLayoutConstraints(private val appBarRef: ConstrainedLayoutReference,
private val bottomBtnRef: ConstrainedLayoutReference): Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.width = Dimension.fillToConstraints
        constrain.top.linkTo(appBarRef.bottom, margin = 12.dp)
        constrain.bottom.linkTo(bottomBtnRef.top)
        // fillToConstraints makes the height equal the gap between the app bar's bottom and the
        // button's top, minus the 12dp top margin.
        constrain.height = Dimension.fillToConstraints
    }
}
