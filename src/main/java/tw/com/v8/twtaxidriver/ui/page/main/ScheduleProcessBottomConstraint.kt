/*
 * Pins an element to the parent's bottom edge and stretches its anchors across the parent's width,
 * leaving its height at the default.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

// 設定 BottomArea 的布局規範
internal object ScheduleProcessBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
