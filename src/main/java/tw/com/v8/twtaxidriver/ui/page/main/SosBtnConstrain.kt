/*
 * Places an element 12dp in from the parent's start and 16dp above one of two anchors, chosen when
 * the object is constructed.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SosBtnConstrain (
    private val isShowWineWait: Boolean,
    private val wineWaitRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = with(constrainScope) {
        start.linkTo(parent.start,12.dp)
        // If isShowWineWait is true, the element stacks above the wine-wait element; otherwise it
        // sits directly above the bottom area.
        if (isShowWineWait) {
            bottom.linkTo(wineWaitRef.top,16.dp)
        } else {
            bottom.linkTo(bottomAreaRef.top,16.dp)
        }
    }
}
