/*
 * Pins an element 4 dp below the parent's top and 16 dp from its start; with no end link, it keeps
 * its own width.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object DrunkDrivingDisplayHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(displayHeaderRef: ConstrainScope) {
        with(displayHeaderRef) {
            top.linkTo(parent.top, margin = 4.dp)
            start.linkTo(parent.start, margin = 16.dp)
        }
    }
}
