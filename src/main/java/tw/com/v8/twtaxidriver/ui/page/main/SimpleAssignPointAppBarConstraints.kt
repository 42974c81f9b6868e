package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Places the list below the app bar and lets it fill the remaining height.
internal class SimpleAssignPointAppBarConstraints(
    private val appBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        // Anchoring to the app bar keeps the list from sliding under it.
        it.top.linkTo(appBarRef.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
        // fillToConstraints makes the list span from the app bar's bottom to the parent's bottom
        // instead of wrapping its content.
        it.height = Dimension.fillToConstraints
    }
}
