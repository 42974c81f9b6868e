/*
 * Draws one canned-message row for a reorderable list: the message text and a reorder icon on a
 * dark 62dp row, with a divider beneath. When isDragging is true the row grows slightly and casts
 * a shadow, so the dragged row lifts visually above the others.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.CannedMessage
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.white

internal class CannedMessageDragItemContent(
    private val item: CannedMessage,
) : (@Composable (BoxScope, Boolean) -> Unit) {
    @Composable
    override fun invoke(boxScope: BoxScope, isDragging: Boolean) {
        // The scale animates between 1f and 1.02f rather than jumping, so a row that is picked up
        // grows by 2% smoothly and shrinks back when dropped.
        val elevation = animateFloatAsState(if (isDragging) 1.02f else 1f)
        // The shadow switches straight between 0dp and 16dp, with no animation.
        val shadowEle = if (isDragging) 16.dp else 0.dp
        Column {
        // Shadow comes before scale in the modifier chain, so the shadow keeps the unscaled bounds
        // while the background and content are scaled.
        Row(
            modifier = Modifier
                .shadow(shadowEle, spotColor = gray73787E, ambientColor = gray73787E)
                .fillMaxWidth()
                .height(62.dp)
                .scale(elevation.value)
                .background(black0A0A0B),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text all the width the icon leaves, and one line with an
            // ellipsis keeps long messages from growing the fixed 62dp row.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(1f),
                text = item.message,
                color = white,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Image(
                modifier = Modifier.padding(
                    end = 16.dp,
                ),
                painter = painterResource(id = R.drawable.ic_icon_reorder),
                contentDescription = ""
            )
        }

        Divider(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(gray2E3338)
        )
        }
    }
}
