package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Lazy-list item that shows the keyboard after a 12.dp gap. FoodDeliveryKeyboardContent uses an
 * 82.dp gap.
 */
private class NormalKeyboardItem(
    private val halfHorizonWidth: MutableState<Dp>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(12.dp))
        // Reading halfHorizonWidth.value here recomposes the item when the measured width changes.
        // The key callbacks do nothing.
        HorizontalKeyboard(
            halfHorizonWidth = halfHorizonWidth.value,
            confirm = true,
            action = null,
            input = {},
            valuePlus = {},
            delete = {}
        )
    }
}
