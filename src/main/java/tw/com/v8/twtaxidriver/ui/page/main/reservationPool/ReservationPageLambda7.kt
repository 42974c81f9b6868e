/*
 * Draws the right-arrow drawable as an icon.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import tw.com.fenrelio.twtaxidriver.R

/**
 * ColorFilter.tint blends with SrcIn by default, so the arrow keeps its shape and alpha while its
 * colour becomes white.
 */
internal val reservationPageLambda7: @Composable () -> Unit = {
	// 箭頭圖示
	Image(
		painter = painterResource(id = R.drawable.ic_icon_right_arrow),
		contentDescription = "",
		colorFilter = ColorFilter.tint(Color.White)
	)
}
