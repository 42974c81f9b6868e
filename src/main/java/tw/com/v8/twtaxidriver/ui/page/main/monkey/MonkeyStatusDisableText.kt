/*
 * Builds a factory that takes the monkey status state and returns a composable showing the disable
 * label, right-aligned. The color depends on whether the current status is OFF. Because
 * uiState.value is read inside the composable, the label recomposes when the state changes.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

internal val monkeyStatusDisableText = { uiState: State<MonkeyStatusUiState> ->
    @Composable {
        Text(
            text = stringResource(R.string.monkey_status_disable),
            color = if (uiState.value.currentStatus != MonkeyStatusType.OFF) {
                // Any status other than OFF gets redEB3B21.
                redEB3B21
            } else {
                // Only OFF gets red761E11.
                red761E11
            },
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            letterSpacing = 1.25.dp.dpToSp(),
            textAlign = TextAlign.End
        )
    }
}
