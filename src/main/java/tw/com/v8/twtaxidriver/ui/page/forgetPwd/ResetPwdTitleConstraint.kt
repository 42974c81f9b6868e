/*
 * A stateless shared object that places the title 32 dp below the parent's top, aligned to the
 * parent's start.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ResetPwdTitleConstraint: Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top, margin = 32.dp)
        constrain.start.linkTo(constrain.parent.start)
    }
}
