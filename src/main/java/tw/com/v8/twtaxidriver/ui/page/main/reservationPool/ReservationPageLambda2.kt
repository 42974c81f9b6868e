/*
 * Shows the no_schedule_task message as one item of a lazy list: white text on one full-width
 * centered line, with size and line height both read from the shared fontFormat values and passed
 * through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat

/**
 * fillMaxWidth makes TextAlign.Center center the text across the whole row, since alignment only
 * applies within the Text's own width; the 160.dp top padding pushes the message far down the
 * list.
 */
internal val reservationPageLambda2: @Composable LazyItemScope.() -> Unit = {
	Text(
		// 無預約派單
		text = stringResource(id = R.string.no_schedule_task),
		
		// modifier
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 16.dp, end = 16.dp, top = 160.dp),
		
		// 文字顏色、大小
		color = Color.White,
		fontSize = fontFormat.otherTitleDp.dpToSp(),
		
		// 置中
		textAlign = TextAlign.Center,

        // 縱向行距
        lineHeight = fontFormat.otherTitleLineHeight.dpToSp()
	)
}
