/*
 * Builds the content drawn for each minute entry of a lazy picker list: a centered row of fixed
 * height pickerMinuteHeightDp that shows the label pickerDataState gives for the index, then a
 * transparent minute label.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

/**
 * The returned lambda has the shape of lazy list item content, so the list supplies each item's
 * index.
 */
@Suppress("FunctionName")
internal fun PickerMinuteItemContent(
  pickerDataState: PickerDataState,
  context: Context,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Row(modifier = Modifier
      .fillMaxWidth()
      .height(pickerMinuteHeightDp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement
        = Arrangement.Center) {
            // One line with ellipsis keeps a long label inside the fixed row height; the hidden
            // label below still takes its width plus 5dp padding, since alpha 0 only skips
            // drawing, so the centered number sits left of center by that amount.
            Text(text = pickerDataState.getItemString(context, index), fontSize =
                    dpToSp(24.dp), lineHeight = dpToSp(33.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Invisible unit label
            Text(text = stringResource(R.string.minute), modifier = Modifier
              .padding(5.dp)
              .alpha(alpha = 0.0f), fontSize = dpToSp(14.dp), fontWeight = FontWeight.Normal, lineHeight =
                      dpToSp(16.dp))
          }
}
