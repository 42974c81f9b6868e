package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.white

// 細節 按鈕文字
internal val reservationPageLambda3: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(id = R.string.detail),
		color = white,
		fontSize = fontFormat.detailBtnTextDp.dpToSp(),
		fontWeight = fontFormat.detailBtnTextWeight,
		lineHeight = fontFormat.detailBtnTextLineHeight.dpToSp()
	)
}
