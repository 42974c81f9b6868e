/*
 * Shows one option's label as Text in a row, at a font size of 16.dp passed through dpToSp, the
 * same as the single-button overload.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.NoticeButtons

@Composable
private fun RowScope.SystemMsgOptionText(option: NoticeButtons) {
    Text(
        text = option.btnText,
        fontSize = dpToSp(16.dp),
    )
}
