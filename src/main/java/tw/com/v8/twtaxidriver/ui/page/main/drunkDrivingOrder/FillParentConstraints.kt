/*
 * Returns a constraint block that pins an element to the parent's top, start and end edges, with
 * no margins and no width rule.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainScope

@Composable
private fun FillParentConstraints() = fun(constraints: ConstrainScope) {
    constraints.top.linkTo(constraints.parent.top)
    constraints.start.linkTo(constraints.parent.start)
    constraints.end.linkTo(constraints.parent.end)
}
