/*
 * A constrain block that pins a composable to the parent's top edge and centres it horizontally,
 * with no margins.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

object MemberStarParentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
