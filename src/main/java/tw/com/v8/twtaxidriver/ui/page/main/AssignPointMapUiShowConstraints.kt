/*
 * Pins a composable to the parent's bottom-end corner, 12 dp from the end edge and 24 dp from the
 * bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AssignPointMapUiShowConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, 12.dp)
        scope.bottom.linkTo(scope.parent.bottom, 24.dp)
    }
}
