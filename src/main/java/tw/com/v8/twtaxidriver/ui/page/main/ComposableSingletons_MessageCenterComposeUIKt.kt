/*
 * Groups twelve composable lambdas into one object so each is built once and the same instance is
 * reused wherever it is passed. Seven of them take no receiver, three run in RowScope and two run
 * in LazyItemScope.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons_MessageCenterComposeUIKt {
    /**
     * Each field points at a top-level value whose number suffix differs from the field's own
     * number. For example, lambda_2 holds _5 and lambda_10 holds _2, so check the target before
     * editing.
     */
    internal val lambda_1: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_1
    internal val lambda_2: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_5
    internal val lambda_3: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_6
    internal val lambda_4: @Composable (RowScope.() -> Unit) = ComposableSingletons_MessageCenterComposeUIKt_7
    internal val lambda_5: @Composable (RowScope.() -> Unit) = ComposableSingletons_MessageCenterComposeUIKt_8
    internal val lambda_6: @Composable (RowScope.() -> Unit) = ComposableSingletons_MessageCenterComposeUIKt_9
    internal val lambda_7: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_10
    internal val lambda_8: @Composable (LazyItemScope.() -> Unit) = ComposableSingletons_MessageCenterComposeUIKt_11
    internal val lambda_9: @Composable (LazyItemScope.() -> Unit) = ComposableSingletons_MessageCenterComposeUIKt_12
    internal val lambda_10: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_2
    internal val lambda_11: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_3
    internal val lambda_12: @Composable () -> Unit = ComposableSingletons_MessageCenterComposeUIKt_4
}
