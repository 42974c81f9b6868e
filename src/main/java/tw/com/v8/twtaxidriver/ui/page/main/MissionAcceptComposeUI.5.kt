package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.maps.android.compose.CameraPositionState
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Gray25292D
import tw.com.v8.twtaxidriver.ui.theme.Gray757575
import tw.com.v8.twtaxidriver.ui.theme.GrayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.White

/**
 * Accept bar with a top divider. Tapping it hands the acceptance to missionPageState.
 */
@Composable
fun AcceptButton(
    modifier: Modifier = Modifier,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Aligned to TopCenter, this 1dp line runs along the top edge of the box, separate from
        // the centred button.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Gray25292D)
                .align(Alignment.TopCenter)
        )

        // The button stays disabled until the countdown reaches zero
        val buttonEnable by rememberUpdatedState(missionAcceptState.acceptJobState.currentProBrowserTimeSec == 0)

        // Compose does not call onClick while the button is disabled, so acceptMission cannot run
        // before the countdown ends.
        Button(
            onClick = {
                missionPageState.acceptMission()
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(57.dp)
                .align(Alignment.Center),
            enabled = buttonEnable,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Blue2369F6,
                disabledBackgroundColor = GrayEEEEEE
            )
        ) {
            Text(
                text = if (buttonEnable) {
                    missionAcceptState.acceptJobState.acceptWord
                } else {
                    // While counting down, the remaining seconds follow the label, e.g. "Accept"
                    // with 3 seconds left reads "Accept (3)".
                    missionAcceptState.acceptJobState.acceptWord + " (${missionAcceptState.acceptJobState.currentProBrowserTimeSec})"
                },
                color = if (buttonEnable) White else Gray757575,
                fontSize = 24.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Declared on RowScope so that weight(1f) is available. The map takes whatever row width the
 * fixed-size siblings leave, at full height.
 */
@Composable
fun RowScope.MissionAcceptMapSide(
    driverState: DriverState,
    cameraPositionState: CameraPositionState,
    missionPageState: MissionPageState,
    missionAcceptState: MissionAcceptState,
    appState: MainPageState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .weight(1f)
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The arguments are positional, so their order must match the parameter order of
        // AcceptGoogleMapShow.
        AcceptGoogleMapShow(
            driverState,
            Modifier.fillMaxSize(),
            cameraPositionState,
            missionPageState,
            missionAcceptState,
            appState
        )
    }
}
