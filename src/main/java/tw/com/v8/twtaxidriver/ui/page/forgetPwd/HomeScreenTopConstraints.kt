/*
 * Constraints that pin an element to the parent's top and center it horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.constraintlayout.compose.ConstrainScope

object HomeScreenTopConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With no bottom link, the element's height follows its own content.
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }

}
