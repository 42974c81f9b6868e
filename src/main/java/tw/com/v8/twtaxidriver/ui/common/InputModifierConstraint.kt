/*
 * Shared constraint, passed to constrainAs, that pins an element to the parent's top, start and
 * end with zero margins. Its bottom is left free, so its height comes from its content.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object InputModifierConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = parent.top, margin = 0.dp, goneMargin = 0.dp)
            start.linkTo(anchor = parent.start, margin = 0.dp, goneMargin = 0.dp)
            end.linkTo(anchor = parent.end, margin = 0.dp, goneMargin = 0.dp)
        }
    }
}
