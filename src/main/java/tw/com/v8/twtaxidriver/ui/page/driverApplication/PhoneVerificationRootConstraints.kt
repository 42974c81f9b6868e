/*
 * Links an element to the parent's top, start and end edges with no margins. No width is set, so a
 * narrower element sits centred between the two side links.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1

internal object PhoneVerificationRootConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.top.linkTo(constrian.parent.top)
        constrian.start.linkTo(constrian.parent.start)
        constrian.end.linkTo(constrian.parent.end)
    }
}
