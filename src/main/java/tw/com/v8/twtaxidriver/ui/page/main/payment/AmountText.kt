package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The amount is passed as an Int format argument to mission_money, so fractional values cannot
 * appear here.
 */
class AmountText(
    private val amount: Int
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        with(p1) {

            // Only horizontal padding, matching the 16.dp side inset used by DueAmountText.
            val adaptContentModifier = Modifier
                .padding(horizontal = 16.dp)

            Text(
                text = stringResource(id = R.string.mission_money, amount),
                modifier = adaptContentModifier,
                color = white,
                fontSize = fontFormat.fixedFareDp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
