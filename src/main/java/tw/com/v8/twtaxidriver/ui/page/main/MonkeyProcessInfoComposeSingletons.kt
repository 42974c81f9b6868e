/*
 * Holds four composable content lambdas for the mailbox page: the mailbox screen, its preview, the
 * active-status title and the send-message bottom sheet. Each lambda is built once as a field and
 * handed out unchanged by its matching getter, so every caller gets the same instance. The scoped
 * variants take a LazyItemScope or RowScope argument but ignore it, so they fit where lazy item or
 * row content is expected.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.theme.white

internal object MonkeyProcessInfoComposeSingletons {
    private val lambda1: @Composable () -> Unit = {
        MailboxScreen(Modifier.background(white))
    }

    private val lambda2: @Composable () -> Unit = {
        MailboxScenePreview()
    }

    private val lambda3: @Composable (LazyItemScope) -> Unit = {
        ActiveStatusTitle(Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp))
    }

    private val lambda4: @Composable (RowScope) -> Unit = {
        SendMsgBottomSheet()
    }

    /**
     * Returns the stored field rather than a new lambda, so repeated calls yield the same object.
     */
    internal fun getLambda_1(): @Composable () -> Unit {
        return lambda1
    }

    internal fun getLambda_2(): @Composable () -> Unit {
        return lambda2
    }

    internal fun getLambda_3(): @Composable (LazyItemScope) -> Unit {
        return lambda3
    }

    internal fun getLambda_4(): @Composable (RowScope) -> Unit {
        return lambda4
    }
}
