/*
 * Two overloads show a button label as Text in a row, at 16.dp passed through dpToSp. One takes a
 * whole message box and shows its first button's text. The other shows the text of the button it
 * is given.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.MsgBox
import tw.com.v8.twtaxidriver.model.NoticeButtons

@Composable
private fun RowScope.SystemMsgButtonText(msgBox: MsgBox) {
    // Reads buttons[0] directly, so the message box must hold at least one button.
    Text(
        text = msgBox.buttons[0].btnText,
        fontSize = dpToSp(16.dp),
    )
}

@Composable
fun RowScope.SystemMsgButtonText(positiveButton: NoticeButtons) {
    Text(
        text = positiveButton.btnText,
        fontSize = dpToSp(16.dp)
    )
}
