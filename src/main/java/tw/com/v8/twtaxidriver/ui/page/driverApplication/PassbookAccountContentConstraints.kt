/*
 * Constraint block for the middle child; it takes the references of the top and bottom children so
 * it fills the space between them.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 2. 中間內容，放在 AppBar 下方且不超過底部按鈕。
private class PassbookAccountContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(bottomBtnRef.top)
            // With both vertical links set, fillToConstraints sizes the height to the gap between
            // them, so the content never overlaps the app bar or the button.
            height = Dimension.fillToConstraints
        }
    }
}
