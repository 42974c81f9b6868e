/*
 * A composable that draws the hotspot-on or hotspot-off icon depending on
 * mapDataState.isEnableCarHotspot, with an empty content description, each time it is called.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.MapDataState

class HotspotIconContent(
    private val mapDataState: MapDataState
) {
    @Composable
    operator fun invoke() {
        Image(painter = if (mapDataState.isEnableCarHotspot) painterResource(id = R.drawable.ic_icon_hotspot_on) else painterResource(
            id = R.drawable.ic_icon_hotspot_off), contentDescription = "")
    }
}
