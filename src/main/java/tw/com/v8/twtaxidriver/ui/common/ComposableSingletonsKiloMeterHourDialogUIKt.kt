/*
 * Holds two composable content lambdas: a close icon, and a white medium-weight label showing the
 * next_payment_method string inside a RowScope slot.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

object ComposableSingletonsKiloMeterHourDialogUIKt {
    @JvmField
    var lambda_1: @Composable (() -> Unit) = { Icon(painterResource(R.drawable.ic_icon_close), "") }

    @JvmField
    var lambda_2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(R.string.next_payment_method),
            color = Color.White,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
        )
    }
}
