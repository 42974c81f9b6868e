/*
 * Centres an element horizontally and pins it 12dp below the parent's top edge. The bottom edge
 * and the size are left unconstrained.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object PhotoEditTopConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.top.linkTo(constrian.parent.top, margin = 12.dp)
        constrian.start.linkTo(constrian.parent.start)
        constrian.end.linkTo(constrian.parent.end)
    }
}
