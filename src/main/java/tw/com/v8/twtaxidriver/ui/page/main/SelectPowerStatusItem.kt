/*
 * Shows the select_power_status string as an 18 dp medium-weight label, inset 28 dp from the start
 * edge and 12 dp from the top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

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

/**
 * SelectPowerStatusItem
 */
internal object SelectPowerStatusItem {
    /**
     * As a LazyItemScope extension, this can only be called inside an item block of a lazy list.
     * No colour is passed, so Text falls back to its style or the surrounding content colour.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = stringResource(id = R.string.select_power_status),
            modifier = Modifier.padding(start = 28.dp, top = 12.dp),
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
