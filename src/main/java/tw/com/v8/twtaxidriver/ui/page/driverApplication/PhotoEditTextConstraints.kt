/*
 * Centres an element horizontally in the parent and places it 8dp below the element referenced by
 * editPhotoTextRef.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.functions.Function1

internal class PhotoEditTextConstraints(private val editPhotoTextRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrian: ConstrainScope) {
        // Linking to that element's bottom rather than to the parent makes this element follow it
        // wherever it is laid out.
        constrian.top.linkTo(editPhotoTextRef.bottom, margin = 8.dp)
        constrian.start.linkTo(constrian.parent.start)
        constrian.end.linkTo(constrian.parent.end)
    }
}
