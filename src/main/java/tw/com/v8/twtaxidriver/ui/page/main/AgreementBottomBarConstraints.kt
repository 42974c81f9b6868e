/*
 * Constraint block that anchors an element to the parent's bottom and links both horizontal edges
 * to the parent, centring the bottom bar horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 底部按鈕區域的約束：貼齊父容器下方
 * */
internal object AgreementBottomBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
