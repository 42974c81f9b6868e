/*
 * Draws one heading line for use inside a lazy list item, since it extends LazyItemScope: the
 * device_title string resource, colored gray9E9E9E, with 16.dp passed through dpToSp as the font
 * size.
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

@Composable
fun LazyItemScope.DeviceTitleItemContent() {
    Text(
        text = stringResource(id = R.string.device_title),
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 4.dp),
        color = gray9E9E9E,
        fontSize = 16.dp.dpToSp()
    )
}
