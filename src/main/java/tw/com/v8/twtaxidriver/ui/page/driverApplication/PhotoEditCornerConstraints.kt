/*
 * Places an element in the parent's bottom-end corner, 48dp in from the end and 50dp above the
 * bottom. Only these two edges are linked.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object PhotoEditCornerConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.end.linkTo(constrian.parent.end, margin = 48.dp)
        constrian.bottom.linkTo(constrian.parent.bottom, margin = 50.dp)
    }
}
