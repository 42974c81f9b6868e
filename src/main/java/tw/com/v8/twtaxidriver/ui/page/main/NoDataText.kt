/*
 * Shows the no_data_now string resource as a centered gray message inside a lazy list item, with a
 * 48dp gap above it. Like the header and spacer pieces, it is an object whose invoke operator
 * extends LazyItemScope.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0

internal object NoDataText {
  @Composable
  operator fun LazyItemScope.invoke() {
    Spacer(modifier = Modifier.height(48.dp))

    // Full width with 16dp side padding gives TextAlign.Center a bounded box to center in.
    // FontWeight(350) lies between the Light (300) and Normal (400) constants, so the drawn weight
    // depends on what the font provides.
    Text(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
      text = stringResource(R.string.no_data_now),
      color = grayE0E0E0,
      fontSize = 16.dp.dpToSp(),
      fontWeight = FontWeight(350),
      textAlign = TextAlign.Center,
    )
  }
}
