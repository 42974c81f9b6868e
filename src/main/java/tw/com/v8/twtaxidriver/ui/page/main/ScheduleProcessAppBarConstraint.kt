/*
 * Supplies a constraint block for ConstraintLayout that places an element between one reference
 * above and another below, spanning the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// 設定 VerticalList 布局，位於 AppBar 與 BottomArea 之間並填滿高度
internal class ScheduleProcessAppBarConstraint(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(appBarRef.bottom)
        scope.bottom.linkTo(bottomAreaRef.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Without fillToConstraints the height would wrap its content instead of stretching
        // between the two links.
        scope.height = Dimension.fillToConstraints
    }
}
