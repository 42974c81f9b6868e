/*
 * Pins a composable to the parent's bottom-start corner, 16 dp from the start edge and 32 dp from
 * the bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AssignPointMapUiShowStartConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, 16.dp)
        scope.bottom.linkTo(scope.parent.bottom, 32.dp)
    }
}
