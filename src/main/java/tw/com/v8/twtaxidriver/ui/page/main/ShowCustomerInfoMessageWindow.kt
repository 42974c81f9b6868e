/*
 * A suspending action opens a job's message window after making sure the canned messages are
 * loaded. The load step runs on whatever context invoke is called from, while the window is shown
 * on Dispatchers.Main.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

/**
 * 載入罐頭訊息後顯示訊息視窗
 */
class ShowCustomerInfoMessageWindow(
    private val cannedMessageEditState: CannedMessageEditState,
    private val context: Context,
    private val mainPageState: MainPageState,
    private val job: Job,
    private val routeName: String
) {
    suspend fun invoke() {
        // 初始化罐頭訊息編輯狀態 (如果還未成功)
        if (!cannedMessageEditState.isGetSettingSuccess) {
            // The load is skipped only once the state reports success, so a load that has not
            // succeeded is tried again on the next invoke.
            cannedMessageEditState.getCannedMessage()
        }
        // 在主執行緒顯示訊息視窗
        withContext(Dispatchers.Main) {
            // A job with a null id is passed on with an empty string as its id.
            showMessageWindowPage(
                context,
                mainPageState,
                job.messageWindowState,
                job.id ?: "",
                routeName
            )
        }
    }
}
