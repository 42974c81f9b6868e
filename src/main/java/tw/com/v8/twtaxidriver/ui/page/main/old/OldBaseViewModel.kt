/*
 * Holds the state behind the older main page: weak references to a SocketHelper and a
 * BottomSheetDialogState that the host sets, plus a logout flag exposed as LiveData. The
 * business-choice methods stop the business status timer and report a driver status through the
 * socket helper. Logout reports a timeout, shows a toast and raises the flag. receiveAction routes
 * broadcast actions to SocketActivityExtensionHandle or, for the manual payment action, builds a
 * ManualPaidInfo and answers it over the socket. Each socket call is skipped while the helper is
 * unset or collected, so setSocketHelper must run first for any report to be sent.
 */
package tw.com.v8.twtaxidriver.ui.page.main.old

import android.app.Application
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.weltavan.rd.ivecore.socket.SocketClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.ConfirmDriverStatus
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.repository.DatabaseRepository
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.payment.ManualPaidInfo
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class OldBaseViewModel(
    application: Application,
    private val preferenceHelper: PreferenceHelper,
    private val socketClient: SocketClient,
    private val databaseRepository: DatabaseRepository,
) : AndroidViewModel(application) {


    /**
     * Weak, so this view model does not keep the helper reachable; get() yields null until
     * setSocketHelper runs or after the helper is collected.
     */
    private var _socketHelperWeakReference = WeakReference<SocketHelper>(null)

    private var _bottomDialogStateWeakReference = WeakReference<BottomSheetDialogState>(null)

    private val logoutStateFlow = MutableStateFlow(false)
    /**
     * Each read of this getter builds a new LiveData from the flow, so an observer should read it
     * once and keep that instance.
     */
    val logoutStateLiveData: LiveData<Boolean>
        get() = logoutStateFlow.asLiveData()


    fun setBottomSheetDialogState(bottomDialogState: BottomSheetDialogState) {
        _bottomDialogStateWeakReference = WeakReference(bottomDialogState)
    }

    fun setSocketHelper(helper: SocketHelper) {
        _socketHelperWeakReference = WeakReference(helper)
    }

    fun getSocketHelper(): SocketHelper? {
        return _socketHelperWeakReference.get()
    }

    /**
     * Stops the business status timer before reporting, and sends status code 1 here versus 0 in
     * checkBusinessSelectInOperation.
     */
    fun checkBusinessSelectAppointmentOnly() {
        DriverState.stopBusinessStatusTime()
        getSocketHelper()?.reportConfirmDriverStatus(ConfirmDriverStatus.OnlyPreOrder)
        getSocketHelper()?.statusReport(1)
    }

    fun checkBusinessSelectInOperation() {
        DriverState.stopBusinessStatusTime()
        getSocketHelper()?.reportConfirmDriverStatus(ConfirmDriverStatus.Working)
        getSocketHelper()?.statusReport(0)
    }

    /**
     * Unlike the two selections, this does not stop the business timer. Setting the flag to true a
     * second time emits nothing new, since StateFlow drops equal values.
     */
    fun checkBusinessLogout(context: Context) {
        this.log.debug("old P5203 logout")
        getSocketHelper()?.reportConfirmDriverStatusTimeout()
        Toast.makeText(context, context.getString(R.string.logout_tips), Toast.LENGTH_LONG).show()
        logoutStateFlow.value = true
    }

    /**
     * A null action, or one that matches no branch below, does nothing.
     */
    fun receiveAction(context: Context, intent: Intent, action: String?, body: String?, log: Logger) {
        action?.let {
            when(action){
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_PUSH_CAR" -> {
                    SocketActivityExtensionHandle.socketPushCar(context, body)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_SHOW_MESSAGE" -> {
                    // Uses the message held in DriverState, not body, and does nothing when none
                    // is set.
                    DriverState.carDisplayMessage ?.let {
                        SocketActivityExtensionHandle.socketShowMessage(it, getSocketHelper())
                    }
                }
                "ACTION_SHOW_TOAST_MESSAGE" -> {
                    SocketActivityExtensionHandle.showToastMessage(context, body)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_RECEIVE_MSG" -> {
                    SocketActivityExtensionHandle.handleReceiveMsg(body)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_CENSURE_DRIVER_NEW" -> {
                    // Clears the pending receiver action, then parses body into paidInfo. The
                    // reply carries "1" on success or "-1" otherwise, and a missing message serial
                    // becomes an empty string.
                    DriverState.p6302ReceiverAction = null
                    val paidInfo = ManualPaidInfo()
                    paidInfo.checkData(body, context)
                    val result = paidInfo.isResult
                    val amount = paidInfo.totalAmount
                    var jobId: String? = paidInfo.jobID
                    val msgId = paidInfo.smsMsgSn ?: ""
                    val paidResult = if (result) "1" else "-1"
                    // When a current job exists its id replaces the parsed job id. The total
                    // amount is then sent in both amount fields.
                    ApplicationStateManager.getJob()?.let {
                        jobId = it.id
                    }

                    getSocketHelper()?.creditPayResponse(msgId, jobId, amount.toString(), amount.toString(), paidResult)
                    // Runs even when no socket helper is set and the reply above is skipped.
                    PublicMsgManager.addManualPaidMsg(paidInfo)
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_CANCEL" -> {
                    // Passes viewModelScope, so any coroutines the handler launches there are
                    // cancelled when this view model is cleared.
                    SocketActivityExtensionHandle.socketJobCancel(viewModelScope, context, body, getSocketHelper())
                }
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_JOB_MODIFY" -> {
                    SocketActivityExtensionHandle.socketJobModify(context, body, getSocketHelper())
                }
            }
        }
    }

    /**
     * Returns true when the back press is consumed: a showing dialog always consumes it, and it is
     * dismissed with FROM_BACK only when cancelable. Returns false when no dialog state is set, it
     * was collected, or no dialog is showing.
     */
    fun checkBackPressBottomSheetDialog(): Boolean {
        _bottomDialogStateWeakReference.get()?.let { bottomDialogState ->
            if (bottomDialogState.isShowDialog) {
                if (!bottomDialogState.isCacelable) {
                    return true
                } else {
                    bottomDialogState.dismissDialog(BottomSheetDialogState.DismissType.FROM_BACK)
                }
                return true
            }
        }
        return false
    }



}
