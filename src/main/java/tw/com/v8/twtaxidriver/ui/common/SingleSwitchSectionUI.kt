/*
 * Draws one row of a settings-style list: a white label on a dark background, trailing content
 * supplied by the caller (such as a switch), and a thin divider underneath. The two round flags
 * let stacked sections form one card, with the first row rounding its top corners and the last
 * rounding its bottom corners.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338

@Composable
fun SingleSwitchSection(
    text: String,
    modifier: Modifier = Modifier,
    upRound: Boolean = false,
    downRound: Boolean = false,
    click: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Each pair of corners is set separately. For example, upRound = true with downRound = false
    // gives 12dp top corners and square bottom corners, as for the first row of a group.
    Column(
        modifier = modifier
            .background(
                color = black1C1F22,
                shape = RoundedCornerShape(
                    topStart = if (upRound) 12.dp else 0.dp,
                    topEnd = if (upRound) 12.dp else 0.dp,
                    bottomEnd = if (downRound) 12.dp else 0.dp,
                    bottomStart = if (downRound) 12.dp else 0.dp

                )
            )
            .fillMaxWidth()
            .clickable(enabled = click != null) {
                // The clickable is enabled only when a callback is passed, so a null click leaves
                // the row inert.
                click?.invoke()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the label take the width left over after content is measured, which
            // pushes content to the row's end.
            Text(
                text = text,
                modifier = Modifier
                    .padding(12.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            content()
        }
        // The divider is skipped for a bottom-rounded section, so no line is drawn under the
        // card's last row.
        if (!downRound) {
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = gray2E3338
            )
        }
    }
}
