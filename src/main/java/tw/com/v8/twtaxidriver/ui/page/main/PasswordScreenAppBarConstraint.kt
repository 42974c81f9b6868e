/*
 * Anchors the app bar to the parent's top, start and end edges; its size is left at the default,
 * so a narrower bar sits centered horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

private object PasswordScreenAppBarConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            top.linkTo(anchor = parent.top)
            start.linkTo(anchor = parent.start)
            end.linkTo(anchor = parent.end)
        }
    }
}
