/*
 * Places an element in the parent's bottom-end corner, 24 dp from the end edge and 16 dp above the
 * bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

private object MissionProcessMapSideShowLocModifier : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end, margin = 24.dp)
            bottom.linkTo(parent.bottom, margin = 16.dp)
        }
    }
}
