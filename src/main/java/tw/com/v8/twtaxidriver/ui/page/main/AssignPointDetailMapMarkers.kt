package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.maps.android.compose.GoogleMapComposable
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polygon
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.theme.colorAirJoinArea
import tw.com.v8.twtaxidriver.ui.theme.colorAirSendArea

/**
 * The small map's content: the rank's send and join areas and the driver's own spot, as on the
 * full assign-point map.
 */
internal class AssignPointDetailMapMarkers(
    private val pageState: AssignPointPageState,
    private val driverState: DriverState
) {
    @Composable
    @GoogleMapComposable
    operator fun invoke() {
        pageState.smallMapState.airSendAreaList.forEach { shape ->
            Polygon(points = shape.area, fillColor = colorAirSendArea, strokeColor = Color.Transparent)
        }
        pageState.smallMapState.airJoinAreaList.forEach { shape ->
            Polygon(points = shape.area, fillColor = colorAirJoinArea, strokeColor = Color.Transparent)
        }
        // With no current location, no marker is drawn.
        driverState.currentLoc?.let {
            Marker(
                icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_test),
                state = MarkerState(position = it),
                anchor = Offset(0.5f, 0.5f),
            )
        }
    }
}
