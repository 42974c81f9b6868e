/*
 * Links the element's top to the bottom of appBarRef and its bottom to the parent's bottom, so it
 * fills the space below the app bar.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MessageCenterMsgAppBarConstraint(private val appBarRef: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.run {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(parent.bottom)
            // fillToConstraints makes the height span those two links rather than wrap the
            // content.
            height = Dimension.fillToConstraints
        }
    }
}
