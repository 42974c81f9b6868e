/*
 * Pins the constrained composable to the parent's bottom edge and centres it horizontally between
 * start and end.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal val AcceptBoardNeedAreaConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
}
