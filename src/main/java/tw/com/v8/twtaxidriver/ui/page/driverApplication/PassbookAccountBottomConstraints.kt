/*
 * Constraint block for a ConstraintLayout child that sits on the parent's bottom edge, spans the
 * full width and stays 89 dp tall.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// 3. 底部的“上傳”按鈕，橫跨整個寬度。
private object PassbookAccountBottomConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the width follow the start and end links rather than the
            // content's own size.
            width = Dimension.fillToConstraints
            height = Dimension.value(89.dp)
        }
    }
}
