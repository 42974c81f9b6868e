/*
 * Places the main content area in a ConstraintLayout between the app bar and the bottom area,
 * spanning the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ContentAreaConstraint(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        contentRef: ConstrainScope
    ) {
        contentRef.top.linkTo(appBarRef.bottom)
        contentRef.bottom.linkTo(bottomAreaRef.top)
        contentRef.start.linkTo(contentRef.parent.start)
        contentRef.end.linkTo(contentRef.parent.end)
        // fillToConstraints stretches the height to fill the gap between the top and bottom links
        // above, instead of wrapping the content.
        contentRef.height = Dimension.fillToConstraints
    }
}
