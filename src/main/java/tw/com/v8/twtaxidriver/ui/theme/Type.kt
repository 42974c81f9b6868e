package tw.com.v8.twtaxidriver.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import tw.com.fenrelio.twtaxidriver.R

// Set of Material typography styles to start with
val Typography =
    Typography(
        body1 =
            TextStyle(
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.Normal,
                fontSize = 16.sp,
            ),
    )

/**
 * The app's text face: Noto Sans Traditional Chinese from res/font.
 */
val appFontFamily = FontFamily(Font(R.font.noto_sans_traditional_chinese))
