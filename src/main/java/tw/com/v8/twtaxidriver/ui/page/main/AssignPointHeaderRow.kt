/*
 * Draws the column-header block for a lazy list item: a 16dp gap, then a 32dp-tall row of four
 * gray 12-size labels, then a 1dp rule. As an object with an invoke operator on LazyItemScope, it
 * is called like a function, and only inside a lazy item body. The first three labels have fixed
 * widths, and the last one takes all remaining row width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0

internal object AssignPointHeaderRow {
  @Composable
  operator fun LazyItemScope.invoke() {
    // Space above the header labels, kept separate from the row so the row's own height stays
    // exactly 32dp.
    Spacer(modifier = Modifier.height(16.dp))

    // 排、隊編、加入時間、狀態
    Row(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth()
        .height(32.dp),
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Start
    ) {
      // 排
      Text(
        modifier = Modifier
          .padding(start = 12.dp, end = 16.dp)
          .width(26.dp),
        text = "排",
        color = grayE0E0E0,
        fontSize = 12.dp.dpToSp(),
        textAlign = TextAlign.Center
      )

      // 隊編
      Text(
        modifier = Modifier
          .padding(end = 16.dp)
          .width(49.dp),
        text = "隊編",
        color = grayE0E0E0,
        fontSize = 12.dp.dpToSp(),
        textAlign = TextAlign.Start
      )

      // 加入時間
      Text(
        modifier = Modifier
          .padding(end = 16.dp)
          .width(84.dp),
        text = "加入時間",
        color = grayE0E0E0,
        fontSize = 12.dp.dpToSp(),
        textAlign = TextAlign.Start
      )

      // 狀態
      Text(
        modifier = Modifier
          .padding(end = 12.dp)
          .weight(1f),
        text = "狀態",
        color = grayE0E0E0,
        fontSize = 12.dp.dpToSp(),
        textAlign = TextAlign.End
      )
    }

    // Fills the full available width rather than sitting inside the row's 16dp side padding, so
    // the rule is wider than the label area above it.
    Divider(
      modifier = Modifier
        .fillMaxWidth()
        .height(1.dp)
        .background(grayE0E0E0)
    )
  }
}
