/*
 * Pins a constrained composable to its parent's bottom edge and links its start and end to the
 * parent's sides.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.constraintlayout.compose.ConstrainScope

private object AreaSelectBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
