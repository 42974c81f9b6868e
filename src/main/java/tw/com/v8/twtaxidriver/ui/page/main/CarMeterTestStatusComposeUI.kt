/*
 * Shows the latest car meter test status held in SettingState: a toolbar, a colored panel with the
 * message type and receive time, and, once a message type exists, a reminder list of its source
 * and fare. CarMeterTestStatusScreen reads all values from settingState.meterUIStatus, and
 * TextSection draws the white value text inside each SingleSwitchSection row.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.state.SettingState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

@Composable
fun CarMeterTestStatusScreen(
    appState: MainPageState, settingState: SettingState, modifier: Modifier = Modifier
) {

    val meterUIStatus = settingState.meterUIStatus

    // colors is split into a pair: the first part colors all panel text and the second fills the
    // rounded panel.
    val colors = settingState.meterUIStatus.colors

    // Without status colors, fall back to blue text on a dark blue panel
    val (textColor, backgroundColor) = colors ?: (blue2369F6 to blue0A1F4A)

    // Applies appState's status bar info through its system UI controller whenever this screen is
    // composed.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)


    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = black0A0A0B),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TopAppToolBar(
            appState = appState, title = stringResource(R.string.test_car_meter_connection)
        )

        // Modifier order matters here. The top and horizontal padding come before background, so
        // they become outer margins outside the panel. The 10dp padding after background is
        // spacing inside the colored area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
                .background(color = backgroundColor, shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp))
                .padding(10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = R.string.message_type),
                color = textColor,
                fontSize = 16.dp.dpToSp()
            )

            // While no message type has arrived, the large 44dp text shows the wait message
            // instead.
            Text(
                text = meterUIStatus.messageType ?: stringResource(R.string.message_wait),
                color = textColor,
                fontSize = 44.dp.dpToSp()
            )

            // The receive time row is left out entirely when there is no time, so the panel
            // shrinks rather than showing a blank line. The ?: "" only satisfies the nullable type
            // inside the branch.
            if(meterUIStatus.receiveTimeForString != null) {
                Text(
                    text = meterUIStatus.receiveTimeForString ?: "",
                    color = textColor,
                    fontSize = 18.dp.dpToSp()
                )
            }

        }

        // The reminder section appears only once a message type exists. Within it, the source and
        // fare rows each depend only on their own value being non-null.
        if(meterUIStatus.messageType != null) {

            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(R.string.remind_title),
                    modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 4.dp),
                    color = gray9E9E9E,
                    fontSize = 16.dp.dpToSp()
                )

                // The value is copied to a local so the null check smart-casts it to non-null for
                // use inside the content lambda.
                val source = meterUIStatus.source
                if(source != null) {
                    SingleSwitchSection(
                        stringResource(R.string.message_from),
                        content = {
                            TextSection(source)
                        }
                    )
                }

                val fareValue = meterUIStatus.fare
                if(fareValue != null) {
                    // The fare is converted with toInt, so the row shows it as integer text rather
                    // than the raw value.
                    val fare = fareValue.toInt()

                    SingleSwitchSection(
                        stringResource(R.string.car_fare),
                        content = {
                            TextSection(fare.toString())
                        }
                    )

                }

            }

        }

    }

}

/**
 * Draws a white value label with weight 350. The 12dp end padding is added after any modifier
 * passed in by the caller.
 */
@Composable
fun TextSection(
    text: String, modifier: Modifier = Modifier
) {

    Text(
        text = text,
        modifier = modifier.padding(end = 12.dp),
        color = Color.White,
        fontSize = 16.dp.dpToSp(),
        fontWeight = FontWeight(350)
    )

}
