/*
 * Supplies the label for the reservation area select dialog's okay button: white, medium-weight
 * text from the button_okay string resource, with its font size taken from 18.dp through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

/**
 * The RowScope receiver matches the content slot of a Material Button, so this lambda can be
 * passed straight in as that button's content.
 */
internal val reservationAreaSelectDialogLambda1: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(id = R.string.button_okay),
		color = Color.White,
		fontSize = 18.dp.dpToSp(),
		fontWeight = FontWeight.Medium
	)
}
