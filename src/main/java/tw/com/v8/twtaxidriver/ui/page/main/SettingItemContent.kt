package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The trailing part of a settings row (a switch or a summary text).
 */
fun interface ItemContent {
    @Composable
    operator fun invoke()
}

/**
 * One row of the settings list, drawn inside a lazy list item.
 */
fun interface LazyListContentItem {
    @Composable
    operator fun invoke(item: LazyItemScope)
}
