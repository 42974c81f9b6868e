/*
 * Models which content the main bottom sheet shows: each subclass of the sealed class pairs one
 * dialog kind with its state object, and every instance also tracks a secondary "other"
 * bottom-sheet dialog through Compose-observable fields, so composables that read them recompose
 * on change. The companion holds one app-wide default Normal dialog state and a loading-only flag,
 * both backed by mutableStateOf. A caller opens the secondary dialog with showOtherDialog and
 * closes it with dimissOtherDialog, which also stores a dismiss callback and resets cancelability.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf

import tw.com.v8.twtaxidriver.ui.common.NumberPickerSelectState
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.CancelFeeDialogState
import tw.com.v8.twtaxidriver.ui.state.ConfirmInputAmountState
import tw.com.v8.twtaxidriver.ui.state.DeviceStatusDialogState
import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeDoneState
import tw.com.v8.twtaxidriver.ui.state.DrivingEstimatedTimeState
import tw.com.v8.twtaxidriver.ui.state.KiloMeterHourState
import tw.com.v8.twtaxidriver.ui.state.MissionMoreSettingDialogState
import tw.com.v8.twtaxidriver.ui.state.PayDialogState
import tw.com.v8.twtaxidriver.ui.state.PoolTaskSuccessDialogState
import tw.com.v8.twtaxidriver.ui.state.QrCodeDialogState
import tw.com.v8.twtaxidriver.ui.state.ReSendFeeDialogState
import tw.com.v8.twtaxidriver.ui.state.mission.DrunkOrderConfirmState

/**
 * Main BottomSheet 各種 Type 狀態
 * - 會產生更新 UI
 */
sealed class MainBottomSheetDialogTypeState(private var isShowOtherDialog: Boolean) {
    /**
     * The companion holders are shared by every instance and subclass, so there is one global
     * dialog state and one loading flag per process.
     */
    companion object {
        /**
         * Starts as a Normal wrapping a default BottomSheetDialogState; the holder is private and
         * only a getter is exposed, so callers read this value but cannot replace it through this
         * class.
         */
        private val globalDialogStateHolder: MutableState<Normal> = mutableStateOf<Normal>(Normal(BottomSheetDialogState()))
        val globalDialogState: Normal get() = globalDialogStateHolder.value
        private val isOnlyLoadingDialogHolder: MutableState<Boolean> = mutableStateOf<Boolean>(false)
        /**
         * Reads and writes forward to the holder, so assigning this property notifies any
         * composition that read it.
         */
        var isOnlyLoadingDialog: Boolean
            get() = isOnlyLoadingDialogHolder.value
            set(value) {
                isOnlyLoadingDialogHolder.value = value
            }
    }


    /**
     * Because data class equals and hashCode use only primary-constructor properties, this and the
     * other state fields below never affect equality between instances.
     */
    private val dimissCallbackState = mutableStateOf<(() -> Unit)?>(null)
    var dimissCallback: (() -> Unit)? by dimissCallbackState

    /**
     * Defaults to true; the private setter means only showOtherDialog and dimissOtherDialog change
     * it.
     */
    private val isCancelableState = mutableStateOf<Boolean>(true)
    var isCancelable by isCancelableState
        private set

    /**
     * The constructor flag is read once here, so the secondary dialog can start open when an
     * instance is created; changing the constructor property later does not update this state.
     */
    private val isShowOtherBottomSheetDialogState = mutableStateOf<Boolean>(isShowOtherDialog)
    var isShowOtherBottomSheetDialog by isShowOtherBottomSheetDialogState
        private set
    /**
     * Hides the secondary dialog and then resets cancelability to true, so a dialog shown next
     * stays cancelable unless showOtherDialog passes false.
     */
    fun dimissOtherDialog(callback: (() -> Unit)? = null) {
        isShowOtherBottomSheetDialog = false
        // Called with no argument, this overwrites any callback stored earlier with null.
        this.dimissCallback = callback
        this.isCancelable = true
    }

    /**
     * Leaves dimissCallback untouched, so a callback stored by an earlier dismiss stays until the
     * next dimissOtherDialog call.
     */
    fun showOtherDialog(isCancelable: Boolean) {
        isShowOtherBottomSheetDialog = true
        // For example, showOtherDialog(false) opens the secondary dialog as non-cancelable, and a
        // later dimissOtherDialog() sets it back to true.
        this.isCancelable = isCancelable
    }

    /**
     * 載客模式，到點要輸入金額, 但非輸入車資的狀況
     */
    data class ConfirmInputAmount(
        val state: ConfirmInputAmountState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     *  通用 Dialog 包含通用型態
     */
    data class Normal(var state: BottomSheetDialogState) : MainBottomSheetDialogTypeState(isShowOtherDialog = false)

    /**
     * 車資輸入
     */
    data class FareInput(val state: PayDialogState, private var isShowOtherDialog: Boolean) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * QR Code 車資輸入
     */
    data class FareInputByQR(val state: QrCodeDialogState, private var isShowOtherDialog: Boolean) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 取消費用
     */
    data class CancelFee(
        val state: CancelFeeDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 設備狀態
     */
    data class DeviceStatus(
        val state: DeviceStatusDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 任務更多設定
     */
    data class MissionMoreSettingStatus(
        val state: MissionMoreSettingDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 外加金額
     * 小費
     */
    data class KiloMeterHour(
        val state: KiloMeterHourState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 重傳費用
     */
    data class ReSendFee(
        val state: ReSendFeeDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 選擇預約區域
     */
    data class ReservationAreaSelect(
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 等待秒數選擇
     */
    data class WaitTimeNumberPicker(
        val state: NumberPickerSelectState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 可搶預約狀態
     */
    data class PoolTaskAcceptSuccess(
        val state: PoolTaskSuccessDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * 醉客訂單確認狀態
     */
    data class DrunkDrivingOrderConfirm(
        val state: DrunkOrderConfirmState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)

    /**
     * Monkey 選項
     */
    data class MonkeyOption(
        val state: MonkeyOptionDialogState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)


    /**
     * 執行中，等到這單車程預估時間
     */
    data class DrivingEstimatedMinutePicker(
        val state: DrivingEstimatedTimeState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)


    /**
     * 等車中，車程預估時間到
     */
    data class DrivingEstimatedDoneCheck(
        val state: DrivingEstimatedTimeDoneState,
        private var isShowOtherDialog: Boolean
    ) : MainBottomSheetDialogTypeState(isShowOtherDialog)



}
