/*
 * Places the new-message input field 28 dp in from both parent edges and 4 dp below inputRef. Its
 * width fills the span between those links, which is the parent width minus 56 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class NewCannedMessageFieldConstraints(val inputRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 28.dp)
        scope.end.linkTo(scope.parent.end, margin = 28.dp)
        scope.top.linkTo(inputRef.bottom, margin = 4.dp)
        scope.width = Dimension.fillToConstraints
    }
}
