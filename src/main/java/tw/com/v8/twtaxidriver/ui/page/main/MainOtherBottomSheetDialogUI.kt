/*
 * Shows the bottom sheet body that matches the current dialog type and ties what happens on
 * dismissal to the modal sheet's state. OtherBottomSheetDialog checks the runtime subtype of
 * currentDialogStateType and passes each content composable its own state plus one shared hide
 * lambda. That lambda records a user dismissal, clears the other dialog, then animates the sheet
 * closed. When the sheet settles at Hidden, a pending dismiss callback runs once.
 * OtherBottomSheetShowingDialog requests the shared sheet for each flagged type and overlays a
 * progress dialog when the loading-only flag is set.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.common.MissionMoreSettingDialog
import tw.com.v8.twtaxidriver.ui.common.MissionMoreSettingServiceDialog
import tw.com.v8.twtaxidriver.ui.common.MonkeyStateOptionDialog
import tw.com.v8.twtaxidriver.ui.common.CancelFeeDialogUIBottomSheetContent
import tw.com.v8.twtaxidriver.ui.common.DeviceStatusBottomSheetContent
import tw.com.v8.twtaxidriver.ui.common.DrunkOrderConfirmContent
import tw.com.v8.twtaxidriver.ui.common.FareInputDialogUIBottomSheetContent
import tw.com.v8.twtaxidriver.ui.common.ConfirmInputAmountDialogUIContent
import tw.com.v8.twtaxidriver.ui.common.KiloMeterHourContent
import tw.com.v8.twtaxidriver.ui.common.NumberPickerDialogContent
import tw.com.v8.twtaxidriver.ui.common.PoolTaskAcceptSuccessContent
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.QrCodeFareInputDialogUIBottomSheetContent
import tw.com.v8.twtaxidriver.ui.common.ReSendFeeDialogUIBottomSheetContent
import tw.com.v8.twtaxidriver.ui.common.MinutePickerDialog
import tw.com.v8.twtaxidriver.ui.common.DrivingEstimatedDoneCheckDialog
import tw.com.v8.twtaxidriver.ui.page.main.reservationPool.ReservationAreaSelectContent
import tw.com.v8.twtaxidriver.ui.state.BLEState
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState

/**
 * Picks exactly one content branch per composition, and none if the type matches no case, so
 * adding a dialog type means adding a branch here.
 */
@Composable
fun OtherBottomSheetDialog(
    modalBottomSheetState: ModalBottomSheetState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    appState: MainPageState,
    viewModel: MainViewModel
) {
    //initial Variable
    val currentDialogStateType = mainBottomSheetDialogState.currentDialogStateType

    //Effect
    LaunchedEffect(modalBottomSheetState.currentValue) {
        // The effect restarts each time the sheet settles into a new value, and only a settled
        // Hidden value acts.
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // While a global message dialog is showing, the callback is neither run nor cleared,
            // so it stays pending for a later Hidden transition.
            if (!appState.bottomSheetDialogState.isShowGlobalMessageDialog) {
                currentDialogStateType.dimissCallback?.invoke()
                // Clearing right after invoking makes each assigned callback run at most once,
                // even if the sheet is hidden again later.
                currentDialogStateType.dimissCallback = null
            }
        }
    }

    //Composition variable
    val context = LocalContext.current
    // The scope belongs to this composition, so a hide animation still running is cancelled if
    // this composable leaves.
    val scope = rememberCoroutineScope()

    // remember has no keys, so the lambda is built once and keeps the appState, scope and sheet
    // state from the first composition. It reads mainBottomSheetDialogState.currentDialogStateType
    // at call time, not the captured local.
    val hide = remember<() -> Unit> {
        {
            // State is updated before the sheet animates. Because hide() runs asynchronously, the
            // Hidden effect above fires only after these two calls.
            appState.bottomSheetDialogState.dismissDialog(BottomSheetDialogState.DismissType.FROM_USER)
            mainBottomSheetDialogState.currentDialogStateType.dimissOtherDialog()
            scope.launch { modalBottomSheetState.hide() }
        }
    }

    // `is` checks smart-cast the type, so each branch can read its own typed state property.
    if (currentDialogStateType is MainBottomSheetDialogTypeState.FareInputByQR) {
        QrCodeFareInputDialogUIBottomSheetContent(
            viewModel.isHorizontal,
            currentDialogStateType.state,
            appState.bottomSheetDialogState,
            modalBottomSheetState,
            sendMixpanelEvent = viewModel::sendMixpanelEvent,
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.FareInput) {
        FareInputDialogUIBottomSheetContent(
            currentDialogStateType.state,
            modalBottomSheetState,
            appState.bottomSheetDialogState,
            sendMixpanelEvent = viewModel::sendMixpanelEvent,
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.ConfirmInputAmount) {
        ConfirmInputAmountDialogUIContent(
            currentDialogStateType.state,
            modalBottomSheetState
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.ReSendFee) {
        ReSendFeeDialogUIBottomSheetContent(
            currentDialogStateType.state,
            modalBottomSheetState
        ) { hide() }

    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.DeviceStatus) {
        // This branch passes the BLEState object itself instead of any value from the dialog type.
        DeviceStatusBottomSheetContent(
            currentDialogStateType.state,
            bleState = BLEState
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.KiloMeterHour) {
        // A bound reference is passed, so nextStepCallback runs on this exact state instance.
        KiloMeterHourContent(
            state = currentDialogStateType.state,
            nextStepCallback = currentDialogStateType.state::nextStepCallback
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.DrunkDrivingOrderConfirm) {
        // hide is passed directly instead of being wrapped in a trailing lambda, so the content
        // calls the shared dismissal itself.
        DrunkOrderConfirmContent(
            state = currentDialogStateType.state,
            currentDialogStateType.state::confirmActionCallback,
            bottomSheetDialogDismiss = hide
        )
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.DrivingEstimatedMinutePicker) {
        MinutePickerDialog(state = currentDialogStateType.state) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.DrivingEstimatedDoneCheck) {
        DrivingEstimatedDoneCheckDialog(state = currentDialogStateType.state) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.PoolTaskAcceptSuccess) {
        PoolTaskAcceptSuccessContent(
            state = currentDialogStateType.state,
            bottomSheetDialogDismiss = hide
        )
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.ReservationAreaSelect) {
        // This branch takes no per-type state, only the orientation flag and the dismissal.
        ReservationAreaSelectContent(
            isHorizontal= viewModel.isHorizontal,
            bottomSheetDialogDismiss = hide
        )
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.WaitTimeNumberPicker) {
        NumberPickerDialogContent(
            modalBottomSheetState,
            selectTimeItem = currentDialogStateType.state,
        ) { hide() }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.MonkeyOption) {
        // The trailing lambda first clears DriverState.isBusy and then calls update3000State, so
        // that update sees the driver as not busy.
        MonkeyStateOptionDialog(
            modalBottomSheetState = modalBottomSheetState,
            autoClick = currentDialogStateType.state.onAutoClick,
            manualClick = currentDialogStateType.state.onManualClick,
            bottomSheetDialogDismiss = hide,
        ) {
            DriverState.isBusy = false
            viewModel.update3000State()
        }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.MissionMoreSettingStatus) {
        // The service-only variant leaves out the no-show and arrival actions. The two variants
        // also send different tag strings to checkNearbyRanks.
        if (currentDialogStateType.state.isOnlyService) {
            MissionMoreSettingServiceDialog(
                modalBottomSheetState = modalBottomSheetState,
                appState = appState,
                isShowCheckRank = viewModel.isCanCheckRank(),
                serviceClick = { currentDialogStateType.state.handleServicePhone(context) },
                checkNearbyRanks = {
                    currentDialogStateType.state.checkNearbyRanks("switch simple assign point 2")
                },
                dismiss = hide,
                sendMixpanelEvent = { viewModel.sendMixpanelEvent(it) }
            )
        } else {
            MissionMoreSettingDialog(
                modalBottomSheetState = modalBottomSheetState,
                appState = appState,
                isShowCheckRank = viewModel.isCanCheckRank(),
                disableUserNotFind = currentDialogStateType.state.disableUserNotFind,
                isArrivalConfirmed = (ApplicationStateManager.getJob()?.carArrive ?: 0L) > 0L,
                serviceClick = { currentDialogStateType.state.handleServicePhone(context) },
                checkNearbyRanks = {
                    currentDialogStateType.state.checkNearbyRanks("switch simple assign point")
                },
                passengerNoShowClick = { viewModel.reportUserNotFound() },
                arrivedPickupClick = {
                    currentDialogStateType.state.confirmArrivalAtPickup(
                        context, viewModel.missionPageState, ApplicationStateManager.getJob()
                    )
                },
                dismiss = hide,
                sendMixpanelEvent = { viewModel.sendMixpanelEvent(it) }
            )
        }
    } else if (currentDialogStateType is MainBottomSheetDialogTypeState.CancelFee) {
        CancelFeeDialogUIBottomSheetContent(
            state = currentDialogStateType.state,
        ) { hide() }
    }
}

/**
 * Runs during composition, so its calls repeat on every recomposition.
 */
@Composable
fun OtherBottomSheetShowingDialog(
    bottomSheetDialogStates: List<MainBottomSheetDialogTypeState>,
    appState: MainPageState
) {
    // showOtherDialog is called once for each flagged entry, in list order, each time with that
    // entry's isCancelable value.
    bottomSheetDialogStates.forEach { state ->
        if (state.isShowOtherBottomSheetDialog) {
            appState.bottomSheetDialogState.showOtherDialog(state.isCancelable)
        }
    }
    // The loading flag is read from MainBottomSheetDialogTypeState itself rather than from the
    // list, so the progress dialog can show even when no entry is flagged.
    if (MainBottomSheetDialogTypeState.isOnlyLoadingDialog) { MessageProgressDialog() }
}
