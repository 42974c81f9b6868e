/*
 * Renders the pool_scope heading as white, medium-weight, start-aligned text, with its font size
 * taken from 20.dp through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal val reservationPageLambda6: @Composable () -> Unit = {
	// 服務範圍
	Text(
		text = stringResource(id = R.string.pool_scope),
		color = white,
		fontSize = 20.dp.dpToSp(),
		fontWeight = FontWeight.Medium,
		textAlign = TextAlign.Start
	)
}
