/*
 * Composes the BLE connection settings row as a SingleSwitchSection labelled by
 * R.string.ble_connection. No click handler is passed, and the content is BleStatusText.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection

@Composable
fun BleConnectionItem(
    bleStrRes : State<Int>,
    bleStateColor : State<Color>
) {
    // The State holders are passed on unread, so their values are read only inside BleStatusText.
    SingleSwitchSection(
        text = stringResource(id = R.string.ble_connection),
        content = {
            BleStatusText(bleStrRes = bleStrRes, bleStateColor = bleStateColor)
        }
    )
}
