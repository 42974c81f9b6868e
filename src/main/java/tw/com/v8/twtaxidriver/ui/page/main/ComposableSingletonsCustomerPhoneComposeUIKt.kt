/*
 * Provides fixed UI pieces for the customer phone screen: a phone icon, a header and a description
 * line for a lazy list, and a trailing spacer. None of them reads state, so each is kept as a
 * single lambda in an object and passed where composable content is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

object ComposableSingletonsCustomerPhoneComposeUIKt {
    /**
     * Draws the drawable at its intrinsic size, since no modifier or size is given.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_phone),
            contentDescription = ""
        )
    }

    /**
     * Header item: white, medium weight, with 18 dp passed through dpToSp to get the font size. It
     * is padded 16 dp at the start, 12 dp on top and 8 dp below.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.send_frequently_messages),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
            color = white,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * fillMaxWidth lets long text wrap within the row, and the padding leaves 16 dp at the start,
     * top and end but none below.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.close_msg_desc),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            color = grayBDBDBD,
            fontSize = 18.dp.dpToSp()
        )
    }

    /**
     * Adds a fixed 20 dp of vertical space as its own lazy item.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
}
