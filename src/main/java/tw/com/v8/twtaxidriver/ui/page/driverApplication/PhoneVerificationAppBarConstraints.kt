/*
 * Places an element 12dp below the given app bar reference and 16dp in from the parent's start
 * edge. No end edge or size is set here, so the element's width is left to the layout's default.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class PhoneVerificationAppBarConstraints(private val appBarRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        constrian.top.linkTo(appBarRef.bottom, margin = 12.dp)
        constrian.start.linkTo(constrian.parent.start, margin = 16.dp)
    }
}
