/*
 * Constraint that puts an element 60dp below the parent's top and lines its start up with a given
 * input field's start. Each input reference needs its own instance.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class InputTextStartConstraint(private val inputTextRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(anchor = parent.top, margin = 60.dp, goneMargin = 0.dp)
            start.linkTo(anchor = inputTextRef.start)
        }
    }
}
