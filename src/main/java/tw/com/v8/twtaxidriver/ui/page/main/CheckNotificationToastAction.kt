/*
 * Suspend action that logs a cloud message's toast text through the scope's logger, then sets it
 * as the value of the view model's toast flow.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.CoroutineScope
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.model.CloudMessageInfo

private class CheckNotificationToastAction(private val messageInfo: CloudMessageInfo, private val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When toastStr is null, the whole block is skipped: nothing is logged and toastMsgFlow
        // keeps its value.
        messageInfo.toastStr?.let {
            scope.log.debug("checkNotificationAction toast: $it")
            model.toastMsgFlow.value = it
        }
    }
}
