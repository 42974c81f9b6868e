/*
 * Places a button 12 dp from the parent's end edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig

class HotspotButtonConstraints(
    private val enableBtnConfig: EnableBtnConfig,
    private val hotspotRef: ConstrainedLayoutReference,
    private val mapRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 12.dp)

        // When the hotspot is enabled, the button stacks 12 dp above the hotspot reference.
        // Otherwise it takes the map-bottom slot 28 dp up.
        if (enableBtnConfig.isEnableHotspot()) {
            scope.bottom.linkTo(hotspotRef.top, margin = 12.dp)
        } else {
            scope.bottom.linkTo(mapRef.bottom, margin = 28.dp)
        }
    }
}
