/*
 * A stateless shared object that pins an element to the parent's top and links its start and end
 * to the parent's edges.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.constraintlayout.compose.ConstrainScope

internal object ResetPwdFillParentConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
