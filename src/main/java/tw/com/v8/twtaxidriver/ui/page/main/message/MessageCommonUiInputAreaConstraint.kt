/*
 * Returns a constraint spanning the parent's full width and putting the element's bottom against
 * the given reference's top edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun messageCommonUiInputAreaConstraint(
    inputAreaRef: ConstrainedLayoutReference
): (ConstrainScope.() -> Unit) = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(inputAreaRef.top)
}
