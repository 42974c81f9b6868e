/*
 * Constraint block that anchors an element to the parent's top and links both horizontal edges to
 * the parent, placing the title bar across the top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 標題列的約束：貼齊父容器上方
 * */
internal object AgreementTopBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
