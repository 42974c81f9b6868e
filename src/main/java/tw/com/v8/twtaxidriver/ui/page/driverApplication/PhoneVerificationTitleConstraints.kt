/*
 * Lays out an element 4dp below the element referenced by titleRef, inset 16dp from both parent
 * sides.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

internal class PhoneVerificationTitleConstraints(private val titleRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        // Because it links to the referenced element's bottom, this element moves down if that
        // element grows taller.
        constrian.top.linkTo(titleRef.bottom, margin = 4.dp)
        constrian.start.linkTo(constrian.parent.start, margin = 16.dp)
        constrian.end.linkTo(constrian.parent.end, margin = 16.dp)
        // The width becomes the parent width minus both 16dp margins, for example 328dp on a
        // 360dp-wide parent.
        constrian.width = Dimension.fillToConstraints
    }
}
