/*
 * Builds the older main-page shell: a bottom-sheet dialog host around a notification area, plus
 * dialogs for business status and manual-payment messages. rememberOldPageState bundles a
 * bottom-sheet dialog state, the message managers and status-bar info into one remembered
 * OldPageState. The screen hands that dialog state to the view model on every composition. It then
 * reads and clears flags on the shared DriverState object, and shows the first pending
 * manual-payment message from PublicMsgManager.
 */
package tw.com.v8.twtaxidriver.ui.page.main.old

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import tw.com.v8.twtaxidriver.ui.common.BottomSheetDialogLayout
import tw.com.v8.twtaxidriver.ui.common.BusinessStatusDialog
import tw.com.v8.twtaxidriver.ui.common.NotificationView
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState
import tw.com.v8.twtaxidriver.ui.page.main.payment.ManuallyPaymentMsgDialogUI
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.ForceMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.ReceiveMsgState
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo

@Composable
fun rememberOldPageState(
    publicMsgManager: PublicMsgManager = PublicMsgManager,
    forceMsgManager: ForceMsgManager = ForceMsgManager,
    normal: MainBottomSheetDialogTypeState.Normal = remember {
        MainBottomSheetDialogTypeState.Normal(
            BottomSheetDialogState()
        )
    },
    info: StatusBarInfo = remember {
        StatusBarInfo()
    }
): OldPageState {
    // Keyed on all four inputs, so a new OldPageState is built only when one changes. The
    // remembered defaults keep normal and info stable across recompositions.
    return remember(
        publicMsgManager, forceMsgManager, normal, info
    ) {
        OldPageState(
            normal.state,
            publicMsgManager,
            forceMsgManager,
            info
        )
    }
}

@Composable
fun OldBaseComposeScreen(
    viewModel: OldBaseViewModel,
    publicMsg: List<PublicMsg>,
    forceMsg: List<PublicMsg>,
    modifier: Modifier = Modifier
) {
    val state = rememberOldPageState()
    val context = LocalContext.current
    // Runs on every composition, so the view model is handed this screen's bottom-sheet dialog
    // state again each time.
    viewModel.setBottomSheetDialogState(state.bottomSheetDialogState)
    val currentPageName = remember(context) {
        mutableStateOf(context.toString())
    }
    LaunchedEffect(context) {
        DriverState.currentSubPageName = context.toString()
    }
    BottomSheetDialogLayout(
        state = state.bottomSheetDialogState,
        content = {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                NotificationView(
                    statusBarInfo = state.statusBarInfo,
                    systemUiController = rememberSystemUiController(),
                    receiveMsgState = ReceiveMsgState
                )
            }
        }
    )
    DriverState.apply {
        if (checkBusinessStatus) {
            BusinessStatusDialog(
                driverState = DriverState,
                checkSelectAppointmentOnly = viewModel::checkBusinessSelectAppointmentOnly,
                checkSelectInOperational = viewModel::checkBusinessSelectInOperation
            )
        }
        if (checkBusinessLogout) {
            // The flag is cleared before the view-model call, so a later recomposition does not
            // start the logout check again.
            checkBusinessLogout = false
            viewModel.checkBusinessLogout(context)
        }
    }

    // Dialog state is refreshed only while this screen's context is the recorded sub page. Once
    // another screen takes over the name, this one stops refreshing.
    if (DriverState.currentSubPageName == currentPageName.value) {
        state.refreshDialogState()
    }


    // Only the head of the list is shown; an empty list composes no payment dialog.
    val currentManualPaidMsg = if (PublicMsgManager.manualPaidMsgList.isNotEmpty()) {
        rememberUpdatedState(
            PublicMsgManager.manualPaidMsgList[0]
        )
    } else null
    currentManualPaidMsg?.also {
        ManuallyPaymentMsgDialogUI(
            manualPaidInfo = it.value,
            dismissCallback = remember(it) {
                {
                    // rememberUpdatedState hands back the same State object on each recomposition,
                    // so this lambda is kept and reads the newest head message's smsMsgSn when
                    // dismissed.
                    PublicMsgManager.setManualPaidDismiss(it.value.smsMsgSn)
                }
            }
        )
    }

}
