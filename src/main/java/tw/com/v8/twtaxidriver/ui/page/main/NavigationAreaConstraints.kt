/*
 * Supplies ConstraintLayout constraints that place an element at the parent's top-left and stretch
 * it up to another referenced element.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 導航區域約束設定
 */
class NavigationAreaConstraints(
    private val navigationAreaRef: ConstrainedLayoutReference
) {
    /**
     * The width fills the gap from 12dp past the parent start to 4dp before the reference's start
     * edge.
     */
    operator fun invoke(): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top, 8.dp)
        start.linkTo(parent.start, 12.dp)
        end.linkTo(navigationAreaRef.start, 4.dp)
        width = Dimension.fillToConstraints
    }
}
