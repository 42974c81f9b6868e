/*
 * Constrain block that places an element 8 dp below the referenced precautions title, inset 16 dp
 * on each side of the parent.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoCheckPrecautionsTitleConstraint(
    private val precautionsTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(precautionsTitleRef.bottom, 8.dp)
            start.linkTo(parent.start, 16.dp)
            end.linkTo(parent.end, 16.dp)
            // The width becomes the parent width minus 32 dp of insets, so a 360 dp parent gives
            // 328 dp.
            width = Dimension.fillToConstraints
        }
    }
}
