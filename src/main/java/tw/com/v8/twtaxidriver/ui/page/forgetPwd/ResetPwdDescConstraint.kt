/*
 * Places the description 5 dp below the title's bottom edge, aligned to the parent's start; the
 * form content remembers one instance per title reference.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ResetPwdDescConstraint(
    private val titleRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(titleRef.bottom, margin = 5.dp)
        constrain.start.linkTo(constrain.parent.start)
    }
}
