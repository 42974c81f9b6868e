/*
 * Pairs each Bluetooth connection state with the icon, status text resource and two colours used
 * to draw it: Connect uses green shades and DisConnect uses grey.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.green3EB684

/**
 * Despite their Id suffix, the last two fields hold Color values, while iconId and
 * deviceStatusString hold resource ids.
 */
sealed class BluetoothInfo(
    val iconId: Int,
    val deviceStatusString: Int,
    val deviceColorId: Color,
    val deviceStatusColorId: Color
) {
    object Connect : BluetoothInfo(
        R.drawable.icon_bluetooth_connected,
        R.string.device_connected,
        green0EA465,
        green3EB684
    )

    object DisConnect : BluetoothInfo(
        R.drawable.icon_bluetooth,
        R.string.device_disconnected,
        gray73787E,
        grayA2A6AA
    )
}
