/*
 * Renders a button's label as a composable row-content lambda. It reads the text and the enabled
 * flag from Compose State, so the label recomposes whenever either value changes.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.white

// 按鈕內容
internal class ScheduleProcessButtonContent(
    private val btnText: State<String>,
    private val btnEnable: State<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A disabled button shows its text in gray instead of white. The 18dp value is passed
        // through dpToSp to get the font size.
        Text(
            btnText.value,
            color = if (btnEnable.value) white
            else gray757575,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}
