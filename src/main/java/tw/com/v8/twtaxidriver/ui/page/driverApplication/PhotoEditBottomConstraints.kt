/*
 * Centres an element horizontally in the parent and holds it 36dp above the parent's bottom edge.
 * Its width and height are left unset.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object PhotoEditBottomConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.bottom.linkTo(constrian.parent.bottom, margin = 36.dp)
        constrian.start.linkTo(constrian.parent.start)
        constrian.end.linkTo(constrian.parent.end)
    }
}
