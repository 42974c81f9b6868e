/*
 * Constraint that lines an element's top up with a given input field's top. Its end sits 14dp
 * inside the parent's end, such as for a trailing icon over the field.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Holds one input reference, so each field needs its own instance.
 */
class InputTextEndConstraint (private val inputTextRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = inputTextRef.top)
            end.linkTo(
                anchor = parent.end, margin = 14.dp, goneMargin = 0.dp
            )
        }
    }

}
