/*
 * Constrains a layout item to span the parent horizontally, from the parent's top down to the top
 * of the given bottom area.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CannedMessageSelectConstrain(private val bottomAreaRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(cs.parent.top)
        cs.bottom.linkTo(bottomAreaRef.top)
        // fillToConstraints makes the height follow the two vertical links instead of the content.
        cs.height = Dimension.fillToConstraints
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
    }
}
