/*
 * Click handler for the contacts action. It logs an analytics event and makes sure the canned
 * replies are loaded on a background thread. It then moves to the main thread to open either the
 * customer phone page or the message window for the job.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.message.MessageInfoState

internal class VerticalMissionProcessScreenContactsClick(
    private val viewModel: MainViewModel,
    private val mainPageState: MainPageState,
    private val job: Job,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        viewModel.sendMixpanelEvent(MixpanelEvents.CONTACTS_CLICKED.value)

        // The work runs on the IO dispatcher so that fetching canned messages does not block the
        // UI thread.
        mainPageState.coroutineScope.launch(context = Dispatchers.IO) {
            // 取得快速回覆內文
            if (!viewModel.cannedMessageEditState.isGetSettingSuccess) {
                // The fetch is skipped once an earlier attempt has succeeded, so repeated taps
                // don't request it again.
                viewModel.cannedMessageEditState.getCannedMessage()
            }
            // Navigation must run on the main thread, so control switches back here after the
            // fetch.
            withContext(context = Dispatchers.Main) {
                // 沒有取得訊息記錄時跳轉至電話號碼頁面
                if (!job.messageWindowState.messageList.filterIsInstance<MessageInfoState>().isNotEmpty()) {
                    this@VerticalMissionProcessScreenContactsClick.mainPageState.navController.navigate("CustomerPhone")
                } else {
                    val messageWindowState = job.messageWindowState
                    val id = job.id
                    // A null job id is passed as an empty string.
                    showMessageWindowPage(context, this@VerticalMissionProcessScreenContactsClick.mainPageState, messageWindowState, id.orEmpty())
                }
            }
        }
    }
}
