package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.Gray73787E
import tw.com.v8.twtaxidriver.ui.theme.GrayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.Green0EA465
import tw.com.v8.twtaxidriver.ui.theme.Green3EB684

/**
 * deviceStatusString holds a string resource id. Despite their names, deviceColorId and
 * deviceStatusColorId hold Color values.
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
        Green0EA465,
        Green3EB684
    )

    object DisConnect : BluetoothInfo(
        R.drawable.icon_bluetooth,
        R.string.device_disconnected,
        Gray73787E,
        GrayA2A6AA
    )
}
