package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal object PaymentConfirmedButtonLabel {

    /**
     * Declared on RowScope, so this label can only be called inside a Row, such as a Material
     * Button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.payment_confirmed),
            color = white,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
