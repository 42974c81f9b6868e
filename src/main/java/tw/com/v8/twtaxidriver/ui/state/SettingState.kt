/*
 * SettingState keeps Compose-observable copies of the driver's settings, each read once from
 * PreferenceHelper when the object is built. Each setter updates the state, saves it back through
 * PreferenceHelper and, for most settings, reports the new value through onUserPropertyChanged
 * only when it differs from the old one. Some setters also start the voice service, play a preview
 * sound or call onResumeAction. The class also maps BLE connection states to a color and a string
 * resource. It rebuilds a MeterUIStatus snapshot from each incoming meter packet, choosing its
 * colors from the packet's command byte.
 */
package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.weltavan.rd.ivecore.util.DateUtil
import java.util.Calendar
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelUserPropertiesKey
import tw.com.v8.twtaxidriver.enums.BLEStateCode
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.extension.initVoiceService
import tw.com.v8.twtaxidriver.model.meter.BLEMeterInfo
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.green04311E
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.orangeFF9E0D
import tw.com.v8.twtaxidriver.ui.theme.red46120A
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Only preferenceHelper and onResumeAction must be supplied; the sound and analytics callbacks
 * default to no-ops, so leaving them out silently turns off previews and property reporting.
 */
class SettingState(
    private val preferenceHelper: PreferenceHelper,
    private val onResumeAction: () -> Unit,
    private val playMessageSound: (MessageSoundType) -> Unit = {},
    private val playReservationSound: (ReservationSoundType) -> Unit = {},
    private val onUserPropertyChanged: (MixpanelUserPropertiesKey, Any) -> Unit = { _, _ -> }
) {

    // 初始化狀態
    var pushSound by mutableStateOf(preferenceHelper.isPushSound())

    var vibrator by mutableStateOf(preferenceHelper.enableVibrator())

    var lackCarMsgRingtone by mutableStateOf(preferenceHelper.enableLackCarMsgRingtone())

    var remarkVoice by mutableStateOf(preferenceHelper.enableRemarkVoice())

    var messageSoundType by mutableStateOf(preferenceHelper.getMessageSoundType())

    var reservationSoundType by mutableStateOf(preferenceHelper.getReservationSoundType())

    var mapTraffic by mutableStateOf(preferenceHelper.getTrafficEnable())

    var animation by mutableStateOf(preferenceHelper.isAnimation())

    var autoDisplayProcess by mutableStateOf(preferenceHelper.isAutoDisplayProcessPage())

    // Starts with every field null. saveMeterInfo replaces the whole object rather than mutating
    // it, which is what makes Compose notice the change.
    var meterUIStatus by mutableStateOf(MeterUIStatus())

    fun setPushSoundValue(context: Context, value: Boolean) {
        // changed must be computed before the assignment; comparing afterwards would always give
        // false and no analytics event would ever fire. Saving and voice setup still run on every
        // call, even when the value is unchanged.
        val changed = pushSound != value
        pushSound = value
        preferenceHelper.savePushSound(value)
        // The voice service is initialized on every enable, even if sound was already on; turning
        // sound off does not touch the service here.
        if (value) {
            initVoiceService(context, preferenceHelper)
        }
        if (changed) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.IS_SOUND_ALERT_ENABLED, value)
        }
    }

    fun setVibratorValue(context: Context, value: Boolean) {
        val changed = vibrator != value
        vibrator = value
        preferenceHelper.saveEnableVibrator(value)
        // Same rule as push sound: enabling vibration initializes the voice service, and disabling
        // leaves it as it is.
        if (value) {
            initVoiceService(context, preferenceHelper)
        }
        if (changed) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.IS_MESSAGE_VIBRATION_ENABLED, value)
        }
    }

    fun setLackCarMsgRingtoneEnable(enable: Boolean) {
        val changed = lackCarMsgRingtone != enable
        lackCarMsgRingtone = enable
        preferenceHelper.saveEnableLackCarMsgRingtone(enable)
        if (changed) {
            onUserPropertyChanged(
                MixpanelUserPropertiesKey.IS_SHORTAGE_MESSAGE_SOUND_ENABLED,
                enable
            )
        }
    }

    fun setRemarkVoiceEnable(enable: Boolean) {
        val changed = remarkVoice != enable
        remarkVoice = enable
        preferenceHelper.saveEnableRemarkVoice(enable)
        if (changed) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.IS_NOTE_VOICE_PLAYBACK_ENABLED, enable)
        }
    }

    fun setMessageSoundTypeAction(messageSoundType: MessageSoundType) {
        val changed = this.messageSoundType != messageSoundType
        this.messageSoundType = messageSoundType
        preferenceHelper.saveMessageSoundType(messageSoundType)
        if (changed) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.PASSENGER_MESSAGE_SOUND, messageSoundType)
        }
    }

    // Unlike setMessageSoundTypeAction, this also plays the chosen sound as a preview. Picking the
    // same type again skips the analytics event but still saves it and plays it.
    fun switchMessageSoundType(messageSoundType: MessageSoundType) {
        setMessageSoundTypeAction(messageSoundType)
        playMessageSound(messageSoundType)
    }

    fun setReservationSoundTypeAction(reservationSoundType: ReservationSoundType) {
        val changed = this.reservationSoundType != reservationSoundType
        this.reservationSoundType = reservationSoundType
        preferenceHelper.saveReservationSoundType(reservationSoundType)
        if (changed) {
            onUserPropertyChanged(
                MixpanelUserPropertiesKey.RESERVATION_TASK_SOUND,
                reservationSoundType
            )
        }
    }

    fun switchReservationSoundType(reservationSoundType: ReservationSoundType) {
        setReservationSoundTypeAction(reservationSoundType)
        playReservationSound(reservationSoundType)
    }

    fun setTrafficEnable(enable: Boolean) {
        val changed = mapTraffic != enable
        mapTraffic = enable
        preferenceHelper.saveTrafficEnable(enable)
        // onResumeAction runs on every call, even if the traffic setting did not change, so the
        // caller always refreshes.
        onResumeAction()
        if (changed) {
            onUserPropertyChanged(MixpanelUserPropertiesKey.IS_TRAFFIC_LAYER_ENABLED, enable)
        }
    }

    // There is no change check or analytics call here or in switchAutoDisplayProcess; these two
    // settings are only stored.
    fun switchAnimationEnable(enable: Boolean) {
        animation = enable
        preferenceHelper.saveAnimationEnable(enable)
    }

    fun switchAutoDisplayProcess(enable: Boolean) {
        autoDisplayProcess = enable
        preferenceHelper.saveAutoDisplayProcessEnable(enable)
    }

    /**
     * 取得ble顯示狀態color
     */
    fun getBLEStatusColor(bleStateCode: BLEStateCode): Color {
        // The when covers all three states with no else branch, so adding a new BLEStateCode
        // breaks compilation here and in getBLEStateStrRes until it is handled.
        return when (bleStateCode) {
            BLEStateCode.DISCONNECTED -> redEB3B21
            BLEStateCode.CONNECTING -> orangeFF9E0D
            BLEStateCode.CONNECTED -> green0EA465
        }
    }

    /**
     * 取得ble顯示狀態文字
     */
    fun getBLEStateStrRes(bleStateCode: BLEStateCode) = when (bleStateCode) {
        BLEStateCode.DISCONNECTED -> R.string.disconnect
        BLEStateCode.CONNECTING -> R.string.waiting_message
        BLEStateCode.CONNECTED -> R.string.connect
    }

    /**
     * 保存計價表資料
     */
    fun saveMeterInfo(data: BLEMeterInfo?) {

        // The receive time is the device's clock at the moment this runs, not a time taken from
        // the packet.
        val receiveTime = Calendar.getInstance().timeInMillis
        val receiveTimeForString: String = DateUtil.FULL.format(receiveTime)
        // With null data, the result has source "", a null message type, no time and no fare, and
        // the else color pair, because the cmd passed on is null.
        val source = data?.source ?: ""
        val command = data?.getCMDDesc()
        val fare = data?.fare
        meterUIStatus = MeterUIStatus().also {
            it.messageType = command
            // The time is shown only when a command description exists, so packets without one
            // produce an entry with no timestamp.
            it.receiveTimeForString = receiveTimeForString.takeIf { data?.getCMDDesc() != null }
            it.source = source
            // Only a 0xB4 packet carries the fare over. Any other command builds a fresh status
            // with a null fare, so a fare shown earlier disappears.
            if (data?.cmd == 0xB4.toByte()) {
                it.fare = fare
            }
            it.colors = checkStatusColor(data?.cmd)
        }
    }

    // The returned pair is two colors. For example, cmd 0xC1 gives black to grayEDEEEF, while a
    // null or unlisted cmd falls through to blue2369F6 to blue0A1F4A.
    fun checkStatusColor(cmd: Byte?): Pair<Color, Color> {
        return when {
            cmd == 0xC2.toByte() -> {
                return redEB3B21 to red46120A
            }
            cmd == 0xC1.toByte() -> {
                return black to grayEDEEEF
            }
            cmd == 0xB4.toByte() -> {
                return green0EA465 to green04311E
            }
            else -> {
                return blue2369F6 to blue0A1F4A
            }
        }
    }

    // The fields are mutable vars, but they are only set inside saveMeterInfo's also block before
    // the object is published.
    data class MeterUIStatus(
        var messageType: String? = null,
        var source: String? = null,
        var receiveTimeForString: String? = null,
        var fare: Int? = null,
        var colors: Pair<Color, Color>? = null
    )
}
