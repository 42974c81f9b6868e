package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Polygon
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.MapDataState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

/**
 * The main screen's map: the driver's own spot, the call hotspots (cells and their counts) while
 * hotspots are on, the locate-me button after the map was moved and the hotspot switch. When the
 * camera comes to rest the hotspots near its centre are asked for again.
 */
@Composable
fun MapDataState.mainMap(
    modifier: Modifier,
    cameraPositionState: CameraPositionState,
    contentPadding: PaddingValues,
    cameraMoveRequest: () -> Unit,
    hotspotSwitch: () -> Unit,
) {
    val mapDataState = this
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(cameraPositionState.isMoving) {
        if (!cameraPositionState.isMoving) cameraMoveRequest() else mapDataState.showLocMe = true
    }
    Box(modifier = modifier) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = mapUiSettings,
            contentPadding = contentPadding,
        ) {
            if (isEnableCarHotspot) {
                hotspotPolygonList.forEach { Polygon(points = it.area, fillColor = Color(it.fillColor), strokeColor = Color(it.strokeColor)) }
            }
        }
        if (isEnableCarHotspot) {
            MapOverlay(cameraPositionState) {
                hotspotTextList.forEach { text ->
                    Text(text = text.title, color = Color.White, fontSize = 14.dp.dpToSp(), modifier = Modifier.offset { text.loc.toPx() })
                }
            }
        }
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(bottom = contentPadding.calculateBottomPadding() + 28.dp, end = 12.dp)) {
            if (showLocMe) {
                IconButton(
                    onClick = AnimateLocMe(coroutineScope, mapDataState),
                    modifier = Modifier.padding(bottom = 12.dp).size(48.dp).background(black0A0A0B, RoundedCornerShape(16.dp))
                ) {
                    Image(painter = painterResource(R.drawable.ic_loc_me), contentDescription = null)
                }
            }
            IconButton(onClick = hotspotSwitch, modifier = Modifier.size(48.dp)) {
                HotspotIconContent(mapDataState)()
            }
        }
    }
}
