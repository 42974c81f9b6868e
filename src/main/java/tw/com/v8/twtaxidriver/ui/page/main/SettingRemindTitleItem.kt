/*
 * Supplies the heading of a reminder section as lazy list item content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E

internal object SettingRemindTitleItem {
    /**
     * The LazyItemScope receiver lets this be passed straight to an item call. The text comes from
     * the remind_title resource, and the 16dp size goes through dpToSp to get the sp unit that
     * fontSize expects.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.remind_title),
            fontSize = 16.dp.dpToSp(),
            color = gray9E9E9E,
            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp)
        )
    }
}
