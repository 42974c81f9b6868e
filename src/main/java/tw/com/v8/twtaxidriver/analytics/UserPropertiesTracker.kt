/*
 * Builds analytics user properties from saved preferences, the notification setting and GPS state,
 * and hands them to eventManager.setUserProperties. syncPreferenceProperties sends the full set
 * and records the push and GPS values it read. The two IfChanged methods compare the current state
 * with those recorded values and send only a value that differs. Every value goes through
 * property, which turns coded preference values into localized labels from string resources, or
 * into null when the code is unknown.
 */
package tw.com.v8.twtaxidriver.analytics

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import javax.inject.Singleton

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@Singleton
class UserPropertiesTracker(
    private val eventManager: CompositeAnalyticsService,
    private val preferenceHelper: PreferenceHelper,
    private val locationResolver: AnalyticsLocationResolver,
    private val context: Context
) {
    /**
     * Last push and GPS state read. Both stay null until the first read, and while a value is null
     * the IfChanged methods record the current state without sending it.
     */
    private var lastGpsEnabled: Boolean? = null
    private var lastPushEnabled: Boolean? = null

    fun syncPreferenceProperties() {
        val pushEnabled = isPushEnabled()
        val gpsEnabled = locationResolver.isGpsEnabled()

        eventManager.setUserProperties(
            mapOf(
                property(MixpanelUserPropertiesKey.IS_TRAFFIC_LAYER_ENABLED, preferenceHelper.getTrafficEnable()),
                property(MixpanelUserPropertiesKey.METER_CONNECTION_VENDOR, preferenceHelper.getChargerType()),
                property(MixpanelUserPropertiesKey.MAP_ORIENTATION, preferenceHelper.getMapHeadUpOrNull()),
                property(MixpanelUserPropertiesKey.RESERVATION_TASK_SOUND, preferenceHelper.getReservationSoundType()),
                property(MixpanelUserPropertiesKey.PASSENGER_MESSAGE_SOUND, preferenceHelper.getMessageSoundType()),
                property(MixpanelUserPropertiesKey.IS_SHORTAGE_MESSAGE_SOUND_ENABLED, preferenceHelper.enableLackCarMsgRingtone()),
                property(MixpanelUserPropertiesKey.IS_NOTE_VOICE_PLAYBACK_ENABLED, preferenceHelper.enableRemarkVoice()),
                property(MixpanelUserPropertiesKey.MAP_COLOR_MODE, preferenceHelper.getMapDisplayMode()),
                property(MixpanelUserPropertiesKey.IS_SOUND_ALERT_ENABLED, preferenceHelper.isPushSound()),
                property(MixpanelUserPropertiesKey.RINGTONE_TYPE, preferenceHelper.getMusicMode()),
                property(MixpanelUserPropertiesKey.IS_MESSAGE_VIBRATION_ENABLED, preferenceHelper.enableVibrator()),
                property(MixpanelUserPropertiesKey.IS_HOTSPOT_ENABLED, preferenceHelper.isEnableCarHotspot()),
                property(MixpanelUserPropertiesKey.IS_PUSH_ENABLED, pushEnabled),
                property(MixpanelUserPropertiesKey.GPS, gpsEnabled)
            )
        )
        // Recorded after sending, so later IfChanged calls compare against the values sent last.
        lastPushEnabled = pushEnabled
        lastGpsEnabled = gpsEnabled
    }

    /**
     * Sends one property through the same conversion as the full sync, so a MAP_ORIENTATION value
     * of true is sent as the head_forward label.
     */
    fun update(key: MixpanelUserPropertiesKey, value: Any?) {
        eventManager.setUserProperties(mapOf(property(key, value)))
    }

    fun syncPushEnabledIfChanged() {
        val pushEnabled = isPushEnabled()
        val previous = lastPushEnabled
        // Stored before the comparison, so the first call only sets the baseline. For example,
        // previous null and now true sends nothing; a next read of false then sends false.
        lastPushEnabled = pushEnabled

        if (previous != null && previous != pushEnabled) {
            update(MixpanelUserPropertiesKey.IS_PUSH_ENABLED, pushEnabled)
        }
    }

    fun syncGpsEnabledIfChanged() {
        val gpsEnabled = locationResolver.isGpsEnabled()
        val previous = lastGpsEnabled
        // Same baseline rule as syncPushEnabledIfChanged, applied to the GPS state.
        lastGpsEnabled = gpsEnabled

        if (previous != null && previous != gpsEnabled) {
            update(MixpanelUserPropertiesKey.GPS, gpsEnabled)
        }
    }

    /**
     * Keeps the key's string and converts the value for six keys. A value of the wrong type
     * becomes null through as? before conversion, and every other key passes its value unchanged.
     */
    private fun property(key: MixpanelUserPropertiesKey, value: Any?): Pair<String, Any?> = key.value to when (key) {
        MixpanelUserPropertiesKey.METER_CONNECTION_VENDOR -> meterConnectionVendor(value as? Int)
        MixpanelUserPropertiesKey.MAP_ORIENTATION -> mapOrientation(value as? Boolean)
        MixpanelUserPropertiesKey.RESERVATION_TASK_SOUND -> reservationSound(value as? ReservationSoundType)
        MixpanelUserPropertiesKey.PASSENGER_MESSAGE_SOUND -> messageSound(value as? MessageSoundType)
        MixpanelUserPropertiesKey.MAP_COLOR_MODE -> mapColorMode(value as? Int)
        MixpanelUserPropertiesKey.RINGTONE_TYPE -> ringtoneType(value as? Int)
        else -> value
    }

    /**
     * Codes 1 and 2 map to the two charger labels. Any other code, including null, sends null.
     */
    private fun meterConnectionVendor(chargerType: Int?): Any? = when (chargerType) {
        1 -> context.getString(R.string.charger_ble)
        2 -> context.getString(R.string.charger_beacons)
        else -> null
    }

    /**
     * true gives the head-forward label and false gives the north-up label. A null value, or a
     * value that was not a Boolean, gives null.
     */
    private fun mapOrientation(isMapHeadUp: Boolean?): Any? = when (isMapHeadUp) {
        true -> context.getString(R.string.head_forward)
        false -> context.getString(R.string.map_facing_north)
        else -> null
    }

    private fun reservationSound(type: ReservationSoundType?): Any? = when (type) {
        ReservationSoundType.SOUND1 -> context.getString(R.string.message_sound_1)
        ReservationSoundType.SOUND2 -> context.getString(R.string.message_sound_2)
        ReservationSoundType.SOUND3 -> context.getString(R.string.message_sound_3)
        // Default is grouped with null, so choosing the default sound sends null.
        ReservationSoundType.Default, null -> null
    }

    private fun messageSound(type: MessageSoundType?): Any? = when (type) {
        MessageSoundType.SOUND1 -> context.getString(R.string.message_sound_1)
        MessageSoundType.SOUND2 -> context.getString(R.string.message_sound_2)
        MessageSoundType.SOUND3 -> context.getString(R.string.message_sound_3)
        // Mirrors reservationSound: Default and null both send null.
        MessageSoundType.Default, null -> null
    }

    // 0 = light, 1 = dark, 2 = follow system
    private fun mapColorMode(mode: Int?): Any? = when (mode) {
        // Branch order does not matter here, since each code matches one case only.
        2 -> context.getString(R.string.map_auto_dark_switch)
        0 -> context.getString(R.string.map_light_switch)
        1 -> context.getString(R.string.map_dark_switch)
        else -> null
    }

    /**
     * Codes 0 to 2 pick a ringtone label; any other code gives null.
     */
    private fun ringtoneType(mode: Int?): Any? = when (mode) {
        0 -> context.getString(R.string.night_song)
        1 -> context.getString(R.string.rhythm_music)
        2 -> context.getString(R.string.voice_address_broadcast)
        else -> null
    }

    /**
     * Reads the current notification setting on each call. The last value read is kept in
     * lastPushEnabled, not here.
     */
    private fun isPushEnabled(): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
