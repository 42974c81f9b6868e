package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout 約束：位於篩選列下方並留白，左右及底部貼齊父層，高度填滿約束。
 */
internal fun MemberStarFilterRowConstraints(
    filterRowRef: ConstrainedLayoutReference
): (ConstrainScope.() -> Unit) = {
    top.linkTo(filterRowRef.bottom, margin = 16.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
    height = Dimension.fillToConstraints
}
