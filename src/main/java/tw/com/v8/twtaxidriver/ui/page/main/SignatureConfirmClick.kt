/*
 * Handles the confirm tap on the signature page. If the canvas holds no strokes, it shows a toast
 * and stops; otherwise it queues a confirmation dialog through PublicMsgManager. Which dialog
 * appears depends on the power report selected in MissionPageState and on
 * isReportSuccessForElectricityAfter. The confirm option of either dialog carries all eight
 * constructor values into SignHandleAlternateAction or SignHandleAction, so the actual handling
 * runs only after the user confirms. The snapShot Ref holder itself is passed on rather than its
 * current element, so later assignments to that holder stay visible to whichever action receives
 * it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import kotlin.jvm.internal.Ref
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/**
 * 簽名確認按鈕的點擊處理器類 (SignatureConfirmClick)
 *
 * 這個類別實作了 `() -> Unit`，用於處理使用者點擊簽名頁面「確認」按鈕時的邏輯。
 *
 * 其內部的 `invoke()` 方法使用了 Kotlin 的 lambda 可呼叫語法糖，
 * 因此可以直接把這個類的「實例」當作一個函數來呼叫，例如: `confirmActionInstance()`。
 *
 * 它的核心工作是判斷在點擊確認後應該採取哪種行為：
 * 1. 如果需要確認電量狀態，則顯示一個特殊的訊息框。
 * 2. 如果不需要確認電量，則顯示一個通用的發送確認訊息框。
 *
 * 建構子接收了 `SignatureScreen` 所需的狀態和 Context，
 * 最終將這些參數與確認動作一起交給 `PublicMsgManager` 顯示訊息框。
 */
class SignatureConfirmClick(
    private val appState: MainPageState,
    private val context: Context,
    private val missionPageState: MissionPageState,
    private val signType: SignType,
    private val driverState: DriverState,
    private val snapShot: Ref.ObjectRef<suspend () -> Bitmap?>,
    private val job: Job,
    private val fareState: FareState
) : () -> Unit {

    /**
     * Only the count of recorded paths is checked, so any drawn stroke, however short, counts as a
     * signature.
     */
    override fun invoke() {
        // 步驟 1: 進行前置驗證，確保簽名不為空
        if (appState.signCanvasToolInfo.paths.isEmpty()) {
            // 如果沒有簽名，直接顯示提示訊息並結束執行
            Toast.makeText(context,
                context.getString(R.string.please_confirm_sign),
                Toast.LENGTH_SHORT).show()
            // Returning here means no dialog is queued and neither handling action is created.
            return
        }

        // 步驟 2: 使用 isReportSuccessForElectricityAfter 判斷是否需要特別的電量狀態對話框
        val reportPowerSelect = missionPageState.reportPowerSelect
        // Copying reportPowerSelect into a local val lets the null check smart-cast it, and every
        // later use sees that same value. When it is null, the generic dialog is shown whatever
        // the signType. In the power dialog, a successful selection gets the success text. A
        // failed selection with isOther true puts reportOtherReason into the failure text; any
        // other failed selection puts its name there.
        if (reportPowerSelect != null && isReportSuccessForElectricityAfter(signType, reportPowerSelect)) {
            // 如果需要，就顯示包含使用者當前選擇的電量狀態的確認訊息
            PublicMsgManager.addBasicMsg(
                PublicMsg
                    .createMsg(
                        title = context.getString(R.string.confirm_power_status),
                        msg = if (reportPowerSelect.isSuccess) context.getString(R.string.power_status_success_send)
                        else context.getString(
                            R.string.power_status_fail_send,
                            if (reportPowerSelect.isOther) missionPageState.reportOtherReason else reportPowerSelect.name
                        ),
                        firstOption = PublicMsgOption(
                            context.getString(R.string.confirm),
                            SignHandleAlternateAction(
                                appState = appState,
                                context = context,
                                missionPageState = missionPageState,
                                signType = signType,
                                driverState = driverState,
                                snapShot = snapShot,
                                job = job,
                                fareState = fareState
                            )
                        ),
                        secondOption = PublicMsgOption(context.getString(R.string.cancel)),
                        // 以 SpecialMsgType 將此訊息標記為電量回報類型，並帶上回報是否成功
                        specialMsgType = SpecialMsgType.ReportPower(reportPowerSelect.isSuccess)
                    )
            )
        } else {
            // 如果不是特殊情況，就顯示一個通用的「確認發送」對話框
            PublicMsgManager.addBasicMsg(
                PublicMsg
                    .createMsg(
                        title = context.getString(R.string.sign_confirm),
                        msg = context.getString(R.string.confirm_whether_to_send),
                        firstOption = PublicMsgOption(
                            context.getString(R.string.confirm),
                            SignHandleAction(
                                appState = appState,
                                context = context,
                                missionPageState = missionPageState,
                                signType = signType,
                                driverState = driverState,
                                snapShot = snapShot,
                                job = job,
                                fareState = fareState
                            )
                        ),
                        secondOption = PublicMsgOption(context.getString(R.string.cancel))
                    )
            )
        }
    }
}
