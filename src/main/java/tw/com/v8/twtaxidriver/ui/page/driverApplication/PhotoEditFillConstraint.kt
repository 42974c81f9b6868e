/*
 * Constrain block that pins an element to the parent's top and stretches its width edge to edge;
 * there is no bottom link, so its height follows its content.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object PhotoEditFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
        }
    }
}
