package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain for top-end small controls (e.g., CloseIcon).
 *
 * Places a small icon 20.dp from the top and 4.dp inset from the end.
 */
object ConstrainTopEndLayout : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Only margins are set here; no width or height, so the icon keeps its own wrapped
            // size.
            top.linkTo(parent.top, margin = 20.dp)
            end.linkTo(parent.end, margin = 4.dp)
        }
    }
}
