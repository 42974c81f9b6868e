/*
 * Constrains an element to span the parent's full width, from its start to its end, and to sit at
 * the parent's top. fillToConstraints stretches the element's width to fill that span.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object TaxiDataWriterConstrainBlock : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
        }
    }
}
