package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.NoticeButtons

/**
 * Declared on RowScope, so it can only be called from inside a Row's content.
 */
@Composable
fun RowScope.SystemMsgButtonText(positiveButton: NoticeButtons) {
    Text(
        text = positiveButton.btnText,
        fontSize = dpToSp(16.dp)
    )
}
