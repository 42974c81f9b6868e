package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.MapDisplayEventData
import tw.com.v8.twtaxidriver.ui.state.ZoomDisplayState
import tw.com.v8.twtaxidriver.ui.theme.Black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.Blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Red46120A
import tw.com.v8.twtaxidriver.ui.theme.RedEB3B21

// Map overlay for assign-point: the locate-me button and the send-area / join-area labels.

@Composable
fun ConstraintLayoutScope.AssignPointMapUiShow(
    locMeRef: ConstrainedLayoutReference,
    sendAreaRef: ConstrainedLayoutReference,
    joinAreaRef: ConstrainedLayoutReference,
    coroutineScope: CoroutineScope,
    pageState: AssignPointPageState,
    modifier: Modifier = Modifier
) {
    //地圖上ＵＩ
    if (pageState.mapDataState.showLocMe) {
        IconButton(
            modifier = Modifier
                .constrainAs(locMeRef) {}
                .size(48.dp)
                .background(Black0A0A0B, RoundedCornerShape(16.dp)),
            onClick = {
                coroutineScope.launch {
                    // The tap only re-centres while the zoom display state is Select. In any other
                    // state the click does nothing.
                    if (pageState.mapDataState.zoomDisplayState == ZoomDisplayState.Select) {
                        // Each tap posts a new event object, so repeated taps can re-centre again.
                        pageState.updateDisplayEvent(MapDisplayEventData(reCenterLocMe = true))
                    }
                }
            }
        ) {
            // Unspecified tint keeps the drawable's own colours instead of the button's content
            // colour.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_loc_me),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }

    // Only this label receives the caller's modifier. The join-area label starts from a fresh
    // Modifier.
    Box(
        modifier = modifier
            .constrainAs(sendAreaRef) {}
            .background(Blue0A1F4A, RoundedCornerShape(12.dp))
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            text = stringResource(R.string.air_send_area),
            color = Blue2369F6,
            fontSize = 16.dp.dpToSp()
        )
    }
    // The join-area label sits right of the send-area label, vertically aligned with it
    Box(
        modifier = Modifier
            .constrainAs(joinAreaRef) {
                // The join-area label is placed only relative to the send-area label, with an 8dp
                // gap, so it follows wherever that label is placed.
                start.linkTo(sendAreaRef.end, margin = 8.dp)
                // Linking both top and bottom centres the label vertically against the send-area
                // label when their heights differ.
                top.linkTo(sendAreaRef.top)
                bottom.linkTo(sendAreaRef.bottom)
            }
            .background(Red46120A, RoundedCornerShape(12.dp))
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            text = stringResource(R.string.air_join_area),
            color = RedEB3B21,
            fontSize = 16.dp.dpToSp()
        )
    }

}
