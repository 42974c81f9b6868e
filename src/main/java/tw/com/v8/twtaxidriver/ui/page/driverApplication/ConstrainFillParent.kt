/*
 * Constrains a composable to its parent's full width, pinned to the parent's top, with height left
 * unconstrained.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope

val ConstrainFillParent: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = androidx.constraintlayout.compose.Dimension.fillToConstraints
    top.linkTo(parent.top)
}
