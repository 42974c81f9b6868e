/*
 * Supplies the constraint block for the map-side SOS button; the layout is fixed per instance by
 * whether the wine-wait element is shown.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class MapSideSosBtnConstraint(
    private val isShowWineWait: Boolean,
    private val wineWaitRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainAs: ConstrainScope
    ) {
        constrainAs.apply {
            start.linkTo(parent.start, margin = 24.dp)

            // Stacking on wineWaitRef.top keeps the button 16dp above the shown element; otherwise
            // it sits at the same 16dp bottom inset.
            if (isShowWineWait) {
                bottom.linkTo(wineWaitRef.top, margin = 16.dp)
            } else {
                bottom.linkTo(parent.bottom, margin = 16.dp)
            }
        }
    }
}
