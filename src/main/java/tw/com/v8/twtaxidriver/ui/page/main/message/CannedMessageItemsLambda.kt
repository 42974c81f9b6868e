/*
 * Builds lazy-list content with one 62.dp row and one divider line for each entry in the edit
 * state's cannedMessageEditList. Each row shows its message on a single line. While the select
 * flag is true, the row also shows a checkbox bound to that entry's selected field. This object
 * keeps no state of its own: it reads the list and the flag from what it is given, and it is meant
 * to be passed to a lazy list as its content.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * isCanSelectDelegate.value is read inside the item content, so a change to that State recomposes
 * the rows and switches the checkbox and the padding together.
 */
class CannedMessageItemsLambda(
    private val cannedMessageEditState: CannedMessageEditState,
    private val isCanSelectDelegate: State<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Items are keyed by item.uuid, so rows keep their identity when entries move or are
        // removed; each uuid must be unique, because a lazy list rejects duplicate keys.
        scope.itemsIndexed(cannedMessageEditState.cannedMessageEditList, key = {_, editItem ->
            editItem.item.uuid
        }) { _, editItem ->
            // Item
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(black0A0A0B),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (isCanSelectDelegate.value) {
                    // Ticking or clearing the box writes the new value straight into
                    // editItem.selected on the entry itself.
                    Checkbox(
                        checked = editItem.selected,
                        onCheckedChange = { editItem.selected = it },
                        modifier = Modifier.padding(start = 19.dp),
                        colors = CheckboxDefaults.colors(checkedColor = blue2369F6, uncheckedColor = grayE0E0E0)
                    )
                }

                // With a checkbox, the text starts 8.dp after it; without one, it starts 16.dp
                // from the row edge, which matches the divider's 16.dp inset.
                val startPadding: Dp = if (isCanSelectDelegate.value) 8.dp else 16.dp

                // weight(1f) gives the text all the width the checkbox leaves. With maxLines 1 and
                // Ellipsis, long messages are cut short with an ellipsis rather than overflowing
                // the fixed 62.dp row.
                Text(
                    text = editItem.item.message,
                    modifier = Modifier
                        .padding(
                            start = startPadding,
                            end = 16.dp
                        )
                        .weight(1f),
                    color = white,
                    fontSize = dpToSp(20.dp),
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // The divider is a sibling of the Row, so each list item is a row followed by a 1.dp
            // line inset 16.dp on both sides.
            Divider(
                modifier = Modifier
                    .padding(16.dp, 0.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(gray2E3338)
            )
        }
    }
}
