/*
 * Keeps three composable lambdas as fields of one object, each created once and shared by its
 * callers. The first draws the loading panel from ComposableSingletonsProgressDialogUIKt1. The
 * other two are list item content that each add a 46dp spacer across the list's full width.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsNumberPickerDialogUIKt {
    @JvmField
    val lambda1: @Composable () -> Unit = { ComposableSingletonsNumberPickerDialogUIKt1() }

    /**
     * The Int item index is taken but not used; fillParentMaxWidth is only available through the
     * LazyItemScope receiver.
     */
    @JvmField
    val lambda2: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(Modifier.fillParentMaxWidth().height(46.dp))
    }

    /**
     * Draws the same spacer as lambda2 but is kept as its own field.
     */
    @JvmField
    val lambda3: @Composable LazyItemScope.(Int) -> Unit = {
        Spacer(Modifier.fillParentMaxWidth().height(46.dp))
    }
}
