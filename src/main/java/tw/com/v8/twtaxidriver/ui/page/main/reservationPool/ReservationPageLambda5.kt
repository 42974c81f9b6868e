package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

// 重新載入按鈕文字
internal val reservationPageLambda5: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(id = R.string.reload),
		color = white,
		fontSize = 16.dp.dpToSp(),
		fontWeight = FontWeight.Normal
	)
}
