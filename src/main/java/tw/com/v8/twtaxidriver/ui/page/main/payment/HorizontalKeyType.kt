/*
 * Defines the color schemes for keypad keys: each constant pairs text and background colors for
 * the enabled state with a second pair for the disabled state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.ui.graphics.Color
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue0E2A62
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.white

enum class HorizontalKeyType(
    val textColor: Color,
    val bgColor: Color,
    val disableTextColor: Color,
    val disableBgColor: Color
){
    NumberKey(
        textColor = white,
        bgColor = gray25292D,
        disableTextColor = gray2E3338,
        disableBgColor =  gray171A1C
    ),

    /**
     * Function keys use the enabled background blue as their disabled text color.
     */
    FunKey(
        textColor = white,
        bgColor = blue0E2A62,
        disableTextColor = blue0E2A62,
        disableBgColor = blue0A1F4A,
    )
}
