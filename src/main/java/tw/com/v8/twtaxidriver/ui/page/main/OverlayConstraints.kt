/*
 * Places a reference at the parent's top-end corner, 12dp in from the end edge and 40dp down from
 * the top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object OverlayConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.end.linkTo(ref.parent.end, margin = 12.dp)
        ref.top.linkTo(ref.parent.top, margin = 40.dp)
    }
}
