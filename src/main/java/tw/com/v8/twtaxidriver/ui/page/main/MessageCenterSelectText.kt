/*
 * Shows the message center's select label as black text from a string resource, sized at 16 dp and
 * converted to font units by dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

private object MessageCenterSelectText {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.msg_center_select),
            color = Color.Black,
            fontSize = 16.dp.dpToSp()
        )
    }
}
