/*
 * Places the power report content between the top bar and bottom bar references, links it
 * horizontally to the parent and stretches its height to fill the gap.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ReportPowerContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(bottomBtnRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Without fillToConstraints the height would wrap its content, and the two vertical
            // links would only centre it between the bars.
            height = Dimension.fillToConstraints
        }
    }
}
