/*
 * Composable badge content that draws the reserve count as white text at 20 dp converted to sp. It
 * reads reserveLen.value here, so the text recomposes whenever that State changes; a value of 3
 * renders "3".
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal class BusinessScreenReserveBadgeText(
    private val reserveLen: State<Int>,
) {
    @Composable
    operator fun invoke(thisNoticeBadgeBox: RowScope) {
        Text(text = "${reserveLen.value}",
            color = white,
            fontSize = 20.dp.dpToSp())
    }
}
