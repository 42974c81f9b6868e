/*
 * Renders one picker row as single-line, non-wrapping text from its PickerDataState. While
 * rendering, it reports the row's measured height into shared state so other code can size the
 * picker. Context, density, the modifier and the style come from the caller.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.transparent

internal class PickerItemContent(
    private val pickerDataState: PickerDataState,
    private val context: Context,
    private val density: Density,
    private val textModifier: Modifier,
    private val textStyle: TextStyle,
    private val itemHeightPixels: MutableIntState,
    private val itemHeightDp: MutableState<Dp>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The label comes from the picker state by index, so a row shows whatever string that
        // state maps the index to.
        val text = pickerDataState.getItemString(context, index)
        Text(
            text = text,
            color = if (text == "77日") transparent else black,
            modifier = Modifier.onSizeChanged {
                // Every measured row overwrites the same two states. They hold the height, in
                // pixels and in Dp, of whichever row was measured last.
                itemHeightPixels.intValue = it.height
                itemHeightDp.value = with(density) { it.height.toDp() }
            }.then(textModifier),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            style = textStyle,
        )
    }
}
