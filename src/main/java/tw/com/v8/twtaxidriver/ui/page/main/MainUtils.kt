package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Layout figures the accept map screen derives from the measured sheet.
 */
internal object MainUtils {
    /** The strip above the map takes the map's own background: dark at night, white by day. */
    fun mapUpAreaColor(isNight: Boolean): Color = if (isNight) gray171A1C else white

    /**
     * The collapsed sheet shows its 95 dp header; before the sheet is measured nothing is
     * peeked.
     */
    fun sheetPeekHeight(defaultDensity: Density, missionSheetSize: Size): Dp =
        if (missionSheetSize.height <= 0f) 0.dp
        else with(defaultDensity) { minOf(95.dp, missionSheetSize.height.toDp()) }

    /** The expanded sheet may fill the whole measured area. */
    fun unPeekRate(defaultDensity: Density, missionSheetSize: Size): Float = 1f
}
