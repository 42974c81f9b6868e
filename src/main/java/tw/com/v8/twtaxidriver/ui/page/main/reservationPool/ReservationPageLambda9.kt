/*
 * Supplies a button label: white, medium-weight text from the button_save string resource, with
 * its font size taken from 18.dp through dpToSp.
 */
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

/**
 * The RowScope receiver fits a Material Button's content slot, and the styling is the same as in
 * reservationAreaSelectDialogLambda1.
 */
internal val reservationPageLambda9: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(id = R.string.button_save),  // 儲存
		color = white,
		fontSize = 18.dp.dpToSp(),
		fontWeight = FontWeight.Medium
	)
}
