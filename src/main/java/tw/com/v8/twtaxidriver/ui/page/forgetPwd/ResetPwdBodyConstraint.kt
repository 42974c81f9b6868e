/*
 * Stretches the body vertically from the app bar's bottom to the top of the button gap, with
 * fillToConstraints making its height equal that span, and links its start and end to the parent's
 * edges.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ResetPwdBodyConstraint(
    private val appBarRef: ConstrainedLayoutReference,
    private val btnGapRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(appBarRef.bottom)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.bottom.linkTo(btnGapRef.top)
        constrain.height = Dimension.fillToConstraints
    }
}
