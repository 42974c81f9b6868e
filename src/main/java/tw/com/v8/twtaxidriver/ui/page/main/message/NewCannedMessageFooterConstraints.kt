/*
 * Stateless constraint object pinning the footer to the parent's bottom edge with no margins.
 * fillToConstraints makes its width match the parent's full width between the start and end links.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object NewCannedMessageFooterConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
    }
}
