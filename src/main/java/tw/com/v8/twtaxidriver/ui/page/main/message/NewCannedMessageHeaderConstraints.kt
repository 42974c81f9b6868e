/*
 * Stateless constraint object placing the header 12 dp below the parent's top and 16 dp in from
 * each side. fillToConstraints gives it the parent width minus 32 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object NewCannedMessageHeaderConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 12.dp)
        scope.start.linkTo(scope.parent.start, margin = 16.dp)
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.width = Dimension.fillToConstraints
    }
}
