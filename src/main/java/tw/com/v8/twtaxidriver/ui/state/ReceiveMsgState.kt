/*
 * Holds the incoming message shown on screen and queues any that arrive while one is visible.
 * handleReceiveMsg parses a JSON body and either shows it at once through iveMsg or appends it to
 * iveMsgListData. The first queued message starts msgFlow in the given ViewModel's scope, and that
 * flow moves queued messages into iveMsg one at a time until the queue empties. isVisiable is only
 * read here, apart from resetData clearing it.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.IveMsg

object ReceiveMsgState {
    var iveMsgListData: MutableList<IveMsg> = mutableListOf()
        private set

    private var timeoutCount = 0

    var iveMsg by mutableStateOf<IveMsg?>(null)

    var isVisiable by mutableStateOf(false)

    // Emits queued messages one by one, waiting up to ten seconds while a message is still shown
    private val msgFlow: Flow<IveMsg> = flow {
        while (true) {
            if (iveMsgListData.isEmpty()) {
                return@flow
            }
            timeoutCount = 0
            // Polls once a second while a message is visible, and gives up after ten ticks. A
            // message left open therefore holds the queue for at most about 10 seconds.
            while (isVisiable && timeoutCount <= 10) {
                timeoutCount++
                delay(1000)
                if (timeoutCount >= 10) {
                    timeoutCount = 0
                    break
                }
            }
            // Checks again because resetData may have swapped in an empty list during the wait.
            if (iveMsgListData.isEmpty()) {
                return@flow
            }
            // emit returns only after the collector has set iveMsg, so the head is removed
            // afterwards.
            emit(iveMsgListData[0].copy())
            iveMsgListData.removeAt(0)
        }
    }

    private fun registerFlow(viewModel: WeakReference<ViewModel>?) {
            // If the reference is null or already cleared, no collector starts.
            viewModel?.get()?.viewModelScope?.launch {
                msgFlow.collect {
                    iveMsg = it
                }
            }
    }

    fun handleReceiveMsg(body: String?, viewModel: WeakReference<ViewModel>?) {
        body ?: return

        try {
            // The owner becomes the current driver's account, or an empty string when there is no
            // driver.
            val celMsg = Gson().fromJson(body, IveMsg::class.java).also { msg -> msg.owner = ApplicationStateManager.driver?.account ?: ""}
            if (!TextUtils.isEmpty(celMsg.content)) {
                if (isVisiable) {
                    val isEmpty = iveMsgListData.isEmpty()
                    iveMsgListData.add(celMsg)
                    // Only the empty-to-non-empty change launches a collector, so one flow drains
                    // the queue.
                    if (isEmpty) registerFlow(viewModel)
                } else {
                    iveMsg = celMsg
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun resetData() {
        iveMsg = null
        // Replaces the list instead of clearing it. A running flow reads the property on each pass
        // and stops.
        iveMsgListData = mutableListOf()
        isVisiable = false
    }
}
