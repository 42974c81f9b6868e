/*
 * Shows the edit screen's title in white, medium weight and start-aligned, with the string
 * resource picked from the edit state's current mode.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.state.message.MessageEditMode
import tw.com.v8.twtaxidriver.ui.theme.white

class CannedMessageEditTitle(private val cannedMessageEditState: CannedMessageEditState): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = when (cannedMessageEditState.editMode) {
                MessageEditMode.Normal -> {
                    R.string.canned_message
                }
                MessageEditMode.Drag -> {
                    R.string.sort
                }
                MessageEditMode.New -> {
                    R.string.add_canned_message
                }
            }),
            color = white,
            fontSize = 20.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}
