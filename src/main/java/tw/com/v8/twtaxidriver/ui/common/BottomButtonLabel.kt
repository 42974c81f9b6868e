/*
 * Draws the text of a bottom button in Compose. It shows white text when the button is enabled and
 * the gray757575 theme color when it is not. Font size, letter spacing and line height are given
 * in dp and pass through the project's dpToSp extension to become text units.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575

internal class BottomButtonLabel(
    private val enabled: Boolean,
    private val text: String
) {
    // Label content of the bottom button, drawn inside the button's row
    @Composable
    fun invoke(
        buttonScope: RowScope
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(12.dp),
            color = if (enabled) {
                Color.White
            }
            else {
                gray757575
            },
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.W500,
            letterSpacing = 1.25f.dp.dpToSp(),
            lineHeight = 25.dp.dpToSp()
        )
    }
}
