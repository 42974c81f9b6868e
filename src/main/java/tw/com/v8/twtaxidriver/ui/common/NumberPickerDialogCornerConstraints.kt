/*
 * A shared constraint block that pins an element to the parent's top-end corner, 20 dp down from
 * the top and 4 dp in from the end.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object NumberPickerDialogCornerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top, 20.dp)
            end.linkTo(parent.end, 4.dp)
        }
    }
}
