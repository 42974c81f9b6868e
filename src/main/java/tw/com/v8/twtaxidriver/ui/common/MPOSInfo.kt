/*
 * Gives the two display states of an MPOS device as fixed singletons, each holding an icon
 * drawable id, a status string id and two theme colors.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.green3EB684
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA

/**
 * Connect and DisConnect use the same strings and colors as their MIDInfo counterparts. They
 * differ only in the icon drawables.
 */
sealed class MPOSInfo(
    val iconId: Int,
    val deviceStatusString: Int,
    val deviceColorId: Color,
    val deviceStatusColorId: Color
) {
    object Connect : MPOSInfo(
        iconId = R.drawable.icon_mpos_connected,
        deviceStatusString = R.string.device_connected,
        deviceColorId = green0EA465,
        deviceStatusColorId = green3EB684
    )

    object DisConnect : MPOSInfo(
        iconId = R.drawable.icon_mpos,
        deviceStatusString = R.string.device_disconnected,
        deviceColorId = gray73787E,
        deviceStatusColorId = grayA2A6AA
    )
}
