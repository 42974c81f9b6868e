/*
 * Supplies the trailing clear button for the search field. It appears only while the shared search
 * text is non-empty. Tapping it empties that text, which removes the button on the next
 * recomposition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import tw.com.fenrelio.twtaxidriver.R

@Composable
internal fun clearSearch(
    searchTxt: MutableState<String>
): @Composable () -> Unit = {
    if (searchTxt.value.isNotEmpty()) {
        IconButton(onClick = { searchTxt.value = "" }, modifier = Modifier.padding(end = 0.dp)) {
            // The drawable is turned into a bitmap and tinted black. If the drawable lookup
            // returns null, the button still shows and can be tapped, but has no icon.
            AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_close_black_24dp)?.toBitmap()?.asImageBitmap()?.let {
                Image(
                    bitmap = it,
                    contentDescription = null,
                    Modifier,
                    colorFilter = ColorFilter.tint(Color.Black)
                )
            }
        }
    }
}
