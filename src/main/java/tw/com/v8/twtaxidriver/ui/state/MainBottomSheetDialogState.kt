/*
 * Keeps the state behind the main screen's bottom-sheet dialogs: one long-lived inner state per
 * dialog kind, each wrapped in a MainBottomSheetDialogTypeState entry. Every show method first
 * writes its arguments and callbacks into the matching inner state, then calls
 * showMainBottomSheetDialog, which records the entry in the Compose-observed
 * currentDialogStateType and asks that entry to display itself. dismissDialog clears the
 * loading-only flag and, when the current entry reports another sheet as showing, closes the
 * global dialog and then the entry. The loading-only flag is read and written through
 * MainBottomSheetDialogTypeState itself, not through an instance, so every holder of this class
 * sees the same value.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import java.util.BitSet
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.CityDataUpdate
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.NumberPickerSelectState
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.CancelFee
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.ConfirmInputAmount
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.DeviceStatus
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.DrivingEstimatedDoneCheck
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.DrivingEstimatedMinutePicker
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.DrunkDrivingOrderConfirm
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.FareInput
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.FareInputByQR
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.KiloMeterHour
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.MissionMoreSettingStatus
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.MonkeyOption
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.PoolTaskAcceptSuccess
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.ReSendFee
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.ReservationAreaSelect
import tw.com.v8.twtaxidriver.ui.page.main.MainBottomSheetDialogTypeState.WaitTimeNumberPicker
import tw.com.v8.twtaxidriver.ui.page.main.MainScreenState
import tw.com.v8.twtaxidriver.ui.page.main.MonkeyOptionDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkOrderConfirmState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

/**
 * The three job and rank callbacks and the coroutine scope are passed only to
 * MissionMoreSettingDialogState, and the BitSet only to DeviceStatusDialogState; the other dialogs
 * get their data later through the show methods.
 */
class MainBottomSheetDialogState(jobStatusReportThreeMinuteLate:((jobItem:Job) -> Unit), userNotFind:((jobItem:Job) -> Unit), checkNearbyRanks:((inputDate:String) -> Unit), scope: CoroutineScope, deviceSelectionBitSet: BitSet){
    /**
     * The same object is wrapped by bottomSheetDialogDeviceState, so outside readers see exactly
     * the state the device sheet displays.
     */
    var deviceStatus: DeviceStatusDialogState = DeviceStatusDialogState(deviceSelectionBitSet)
        private set
    /**
     * This entry is also the initial value of currentDialogStateType, so the device sheet is the
     * current type before any show call.
     */
    private var bottomSheetDialogDeviceState = DeviceStatus(deviceStatus, false)
    /**
     * Public so callers can reach the mission more-settings state directly; resetMissionMoreDialog
     * resets this same instance.
     */
    val missionMoreSettingDialogState = MissionMoreSettingDialogState(jobStatusReportThreeMinuteLate, userNotFind, checkNearbyRanks, scope)
    /**
     * Inner states are created once and reused on every show, so a field keeps its last value
     * unless the next show call overwrites it.
     */
    private val chauffeurConfirmState = DrunkOrderConfirmState()
    private val kiloMeterHourState = KiloMeterHourState()
    private val numberPickerSelectItem = NumberPickerSelectState()
    private val qrCodeDialogState = QrCodeDialogState()
    private val payDialogState = PayDialogState()
    private val confirmInputAmountState = ConfirmInputAmountState()
    private val reSendFeeDialogState = ReSendFeeDialogState()
    private val poolTaskSuccessDialogState = PoolTaskSuccessDialogState()
    private val drivingEstimatedTimeState = DrivingEstimatedTimeState()
    private val drivingEstimatedTimeDoneState = DrivingEstimatedTimeDoneState()
    private val cancelFeeDialogState = CancelFeeDialogState()
    private val monkeyOptionDialogState = MonkeyOptionDialogState()
    /**
     * Each entry wraps one inner state declared above, so writing to that inner state changes what
     * the entry shows; reservationAreaSelectDialog has no inner state and relies on
     * ReservationPoolState.
     */
    private var missionMoreSettingStatus = MissionMoreSettingStatus(missionMoreSettingDialogState, false)
    private var qrCodeDialog = FareInputByQR(qrCodeDialogState, false)
    private var payDialog = FareInput(payDialogState, false)
    private var confirmInputAmountDialog = ConfirmInputAmount(confirmInputAmountState, false)
    private var reSendFeeDialog = ReSendFee(reSendFeeDialogState, false)
    private var kiloMeterHourDialog = KiloMeterHour(kiloMeterHourState, false)
    private var waitTimeNumberPickerDialog = WaitTimeNumberPicker(numberPickerSelectItem, false)
    private var drunkDrivingConfirmDialog = DrunkDrivingOrderConfirm(chauffeurConfirmState, false)
    private var drivingEstimatedTimeDialog = DrivingEstimatedMinutePicker(drivingEstimatedTimeState, false)
    private var drivingEstimatedDoneDialog = DrivingEstimatedDoneCheck(drivingEstimatedTimeDoneState, false)
    private var reservationAreaSelectDialog = ReservationAreaSelect(false)
    private var poolTaskSuccessDialog = PoolTaskAcceptSuccess(poolTaskSuccessDialogState, false)
    private var cancelFeeDialog = CancelFee(cancelFeeDialogState, false)
    private var monkeyOptionDialog = MonkeyOption(monkeyOptionDialogState, false)
    /**
     * Holds the same 15 instances as the private fields, in an order that differs from their
     * declaration, and showMainBottomSheetDialog only ever assigns one of these instances.
     */
    val states:ArrayList<MainBottomSheetDialogTypeState> = arrayListOf(bottomSheetDialogDeviceState, missionMoreSettingStatus, qrCodeDialog, payDialog, confirmInputAmountDialog, kiloMeterHourDialog, waitTimeNumberPickerDialog, drunkDrivingConfirmDialog, drivingEstimatedTimeDialog, drivingEstimatedDoneDialog, reSendFeeDialog, reservationAreaSelectDialog, poolTaskSuccessDialog, cancelFeeDialog, monkeyOptionDialog)
    /**
     * Backed by mutableStateOf, so any composable reading it recomposes when a show call switches
     * the current type.
     */
    var currentDialogStateType by mutableStateOf<MainBottomSheetDialogTypeState>(bottomSheetDialogDeviceState)

    /**
     * Evaluated on every read, so it reflects the shared flag at that moment rather than a copy
     * taken at construction.
     */
    val isOnlyLoadingDialog:Boolean get() = MainBottomSheetDialogTypeState.isOnlyLoadingDialog

    /**
     * The loading-only flag is cleared even when no sheet is open; with no other sheet showing,
     * the callback runs at once, and a null callback is skipped by the safe call.
     */
    fun dismissDialog(callback: (() -> Unit)? = null){
        MainBottomSheetDialogTypeState.isOnlyLoadingDialog = false
        if(currentDialogStateType.isShowOtherBottomSheetDialog){
            // The global dialog is dismissed before the entry, and the entry receives the callback
            // to run itself.
            MainBottomSheetDialogTypeState.globalDialogState.state.dismissDialog()
            currentDialogStateType.dimissOtherDialog(callback)
        }else{
            callback?.invoke()
        }
    }

    fun showDeviceStateDialog(){
        showMainBottomSheetDialog(bottomSheetDialogDeviceState)
    }

    /**
     * All fields and the cancel callback are set before showing, so the sheet's first frame
     * already has the new amount and QR text.
     */
    fun showQRDialog(fareInputAmount: String, fareInputQrCodeText: String, qrCodeDialogCancelCallback: () -> Unit){
        qrCodeDialogState.fareInputAmount = fareInputAmount
        qrCodeDialogState.fareInputQrCodeText = fareInputQrCodeText
        qrCodeDialogState.setQrCodeDialogCancelCallback(qrCodeDialogCancelCallback)
        showMainBottomSheetDialog(qrCodeDialog)
    }

    fun showPayDialog(fareInputAmount: String, fareInputPayType: String, confirmCallback: () -> Unit){
        payDialogState.fareInputAmount = fareInputAmount
        payDialogState.fareInputPayType = fareInputPayType
        payDialogState.confirmCallback = confirmCallback
        showMainBottomSheetDialog(payDialog)
    }

    /**
     * resetCustomResIds is needed because showRemainingPaymentDialog writes custom titles and
     * button texts into this same shared state; without the reset, a later plain confirmation
     * would still show the remaining-payment strings.
     */
    fun showConfirmInputAmountDialog(fareInputAmount: String, confirmCallback: () -> Unit){
        confirmInputAmountState.resetCustomResIds()
        confirmInputAmountState.fareInputAmount = fareInputAmount
        confirmInputAmountState.confirmCallback = confirmCallback
        showMainBottomSheetDialog(confirmInputAmountDialog)
    }

    /**
     * Reuses the confirm-amount sheet, overriding its title, content and both button texts after
     * the reset.
     */
    fun showRemainingPaymentDialog(remainingAmount:String, confirmCallback: () -> Unit){
        confirmInputAmountState.resetCustomResIds()
        confirmInputAmountState.fareInputAmount = remainingAmount
        confirmInputAmountState.confirmCallback = confirmCallback
        confirmInputAmountState.setTitleResId(R.string.remaining_payment)
        confirmInputAmountState.setContentResId(R.string.remaining_payment_hint)
        confirmInputAmountState.setConfirmButtonTextResId(R.string.confirm_end_trip)
        confirmInputAmountState.setCancelButtonTextResId(R.string.cancel)
        showMainBottomSheetDialog(confirmInputAmountDialog)
    }

    /**
     * Shown non-cancelable, like the reservation-area, pool-success, cancel-fee and monkey-option
     * sheets; every other sheet uses the default of true.
     */
    fun showReSendFeeDialog(fee: Int, reSendCallback: () -> Unit){
        reSendFeeDialogState.inputFee = fee
        reSendFeeDialogState.reSendCallback = reSendCallback
        showMainBottomSheetDialog(reSendFeeDialog, false)
    }

    /**
     * Wraps the no-argument callback in a lambda that ignores the type passed back; totalTime
     * falls to its default of an empty string, so showKiloMeterDialog("12", "100", "112", cb)
     * stores totalTime "" and type KmOnly.
     */
    fun showKiloMeterDialog(totalKm: String, startKm: String, endKm: String, callback: () -> Unit){
        showKiloMeterWithTimeBaseDialog( totalKm, startKm, endKm, type = KiloMeterHourState.Type.KmOnly, callback = { callback() })
    }

    /**
     * Passes arguments by position, so totalTime and KmWithTime land in the fourth and fifth
     * parameters of the shared helper.
     */
    fun showKiloMeterWithTimeDialog(totalKm: String, startKm: String, endKm: String, totalTime: String, callback: () -> Unit){
        showKiloMeterWithTimeBaseDialog( totalKm, startKm, endKm, totalTime, KiloMeterHourState.Type.KmWithTime, { callback() })
    }

    /**
     * Stores the starting hour, minute and second; the callback receives the three values when the
     * picker confirms.
     */
    fun showWaitTimeNumberPickerDialog(hour: Int, minute: Int, second: Int, callback: ((hour:Int, minute:Int, second:Int) -> Unit)){
        numberPickerSelectItem.hour = hour
        numberPickerSelectItem.minute = minute
        numberPickerSelectItem.second = second
        numberPickerSelectItem.onConfirmCallback = callback
        showMainBottomSheetDialog(waitTimeNumberPickerDialog)
    }

    /**
     * Shared by both kilometre sheets; the defaults give an empty time, the KmWithTime type and a
     * no-op callback when a caller leaves them out.
     */
    private fun showKiloMeterWithTimeBaseDialog(totalKm: String, startKm: String, endKm: String, totalTime:String = "", type: KiloMeterHourState.Type = KiloMeterHourState.Type.KmWithTime, callback: ((type: KiloMeterHourState.Type) -> Unit) = {}){
        kiloMeterHourState.startKm = startKm
        kiloMeterHourState.endKm = endKm
        kiloMeterHourState.totalKm = totalKm
        kiloMeterHourState.totalTime = totalTime
        kiloMeterHourState.type = type
        kiloMeterHourState.setNextStepCallback(callback)
        showMainBottomSheetDialog(kiloMeterHourDialog)
    }

    /**
     * The city data is stored in ReservationPoolState rather than in this instance, so it is
     * shared with whatever reads that state.
     */
    fun showReservationAreaSelect(cityDataUpdate: CityDataUpdate){
        ReservationPoolState.setCurrentUnitInfo(cityDataUpdate)
        showMainBottomSheetDialog(reservationAreaSelectDialog, false)
    }

    fun showChauffeurServiceConfirm(name: String, teamNumber: String, callback: () -> Unit){
        chauffeurConfirmState.driverName = name
        chauffeurConfirmState.driverTeamNumber = teamNumber
        chauffeurConfirmState.setConfirmAction(callback)
        showMainBottomSheetDialog(drunkDrivingConfirmDialog)
    }

    /**
     * The chosen minute is passed back through setEstimatedTimeCallback, which is stored on the
     * state before the sheet opens.
     */
    fun showDrivingEstimatedTimeSelect(selectMinute: Int, callback: ((minute:Int) -> Unit)){
        drivingEstimatedTimeState.selectMinute = selectMinute
        drivingEstimatedTimeState.setEstimatedTimeCallback = callback
        showMainBottomSheetDialog(drivingEstimatedTimeDialog)
    }

    fun showDrivingEstimatedDoneCheck(selectMinute: Int, callback: (() -> Unit)){
        drivingEstimatedTimeDoneState.selectMinute = selectMinute
        drivingEstimatedTimeDoneState.progressOverCallback = callback
        showMainBottomSheetDialog(drivingEstimatedDoneDialog)
    }
    /**
     * handleMissionMoreDialogSetting runs before the sheet opens, receiving preAction, which
     * defaults to an empty lambda.
     */
    fun showMissionMoreSettingDialog(job: Job, mainScreenState: MainScreenState, missionPageState: MissionPageState, preAction:(()-> Unit)  = {}){
        missionMoreSettingStatus.state.handleMissionMoreDialogSetting(mainScreenState, missionPageState, job, preAction)
        showMainBottomSheetDialog(missionMoreSettingStatus)
    }

    fun showPoolTaskSuccessDialog(addressStr: String, timeStr: String, typeStr: String, onDismiss: () -> Unit){
        poolTaskSuccessDialogState.addressStr = addressStr
        poolTaskSuccessDialogState.timeStr = timeStr
        poolTaskSuccessDialogState.typeStr = typeStr
        poolTaskSuccessDialogState.onDismiss = onDismiss
        showMainBottomSheetDialog(poolTaskSuccessDialog, false)
    }

    /**
     * Unlike the other show methods, this takes no callback; only the three texts are written
     * before the sheet opens.
     */
    fun showCancelFeeDialog(cancelFeeTitle: String, cancelFee: String, cancelFeeContext: String) {
        cancelFeeDialogState.cancelFeeTitle = cancelFeeTitle
        cancelFeeDialogState.cancelFee = cancelFee
        cancelFeeDialogState.cancelFeeContext = cancelFeeContext
        showMainBottomSheetDialog(cancelFeeDialog, false)
    }

    fun showMonkeyOptionDialog(onAutoClick: () -> Unit, onManualClick: () -> Unit){
        monkeyOptionDialogState.onAutoClick = onAutoClick
        monkeyOptionDialogState.onManualClick = onManualClick
        showMainBottomSheetDialog(monkeyOptionDialog, false)
    }

    /**
     * Only raises the shared flag; currentDialogStateType stays unchanged, and the flag stays set
     * until dismissDialog clears it.
     */
    fun showOnlyLoadingDialog(){
        MainBottomSheetDialogTypeState.isOnlyLoadingDialog = true
    }

    /**
     * Resets the mission more-settings state without opening or closing any sheet.
     */
    fun resetMissionMoreDialog(){
        missionMoreSettingDialogState.resetState()
    }

    /**
     * The current type is assigned before showOtherDialog runs, so observers already see the new
     * entry when it is asked to show; isCancelable defaults to true.
     */
    private fun showMainBottomSheetDialog(type: MainBottomSheetDialogTypeState, isCancelable:Boolean = true){
        currentDialogStateType = type
        type.showOtherDialog(isCancelable)
    }
}
