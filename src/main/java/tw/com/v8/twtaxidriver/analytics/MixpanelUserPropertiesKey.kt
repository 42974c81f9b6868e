/*
 * Keys for analytics user properties, each constant carrying the string sent as the property name.
 * UserPropertiesTracker.property turns the values of six of these keys into localized labels
 * before sending; the rest go out unchanged.
 */
package tw.com.v8.twtaxidriver.analytics

enum class MixpanelUserPropertiesKey(val value: String) {
    GPS("gps"),
    IVE_NO("ive_no"),
    /**
     * The string mixes cases and is sent exactly as written.
     */
    IS_HSR_DRIVER("is_HSR_driver"),
    DRIVER_SERVICE_TYPES("driver_service_types"),
    VEHICLE_BRAND("vehicle_brand"),
    IS_TRAFFIC_LAYER_ENABLED("is_traffic_layer_enabled"),
    METER_CONNECTION_VENDOR("meter_connection_vendor"),
    MAP_ORIENTATION("map_orientation"),
    RESERVATION_TASK_SOUND("reservation_task_sound"),
    PASSENGER_MESSAGE_SOUND("passenger_message_sound"),
    IS_SHORTAGE_MESSAGE_SOUND_ENABLED("is_shortage_message_sound_enabled"),
    IS_NOTE_VOICE_PLAYBACK_ENABLED("is_note_voice_playback_enabled"),
    MAP_COLOR_MODE("map_color_mode"),
    VEHICLE_MODEL("vehicle_model"),
    IS_SOUND_ALERT_ENABLED("is_sound_alert_enabled"),
    RINGTONE_TYPE("ringtone_type"),
    IS_MESSAGE_VIBRATION_ENABLED("is_message_vibration_enabled"),
    IS_PROFESSIONAL_REGISTRATION_VALID("is_professional_registration_valid"),
    IS_DRIVER_LICENSE_VALID("is_driver_license_valid"),
    RIDE_SHARING_ADDRESS("ride_sharing_address"),
    VEHICLE_COLOR("vehicle_color"),
    IS_PUSH_ENABLED("is_push_enabled"),
    DRIVER_VEHICLE_TYPES("driver_vehicle_types"),
    ACCEPTANCE_RATE("acceptance_rate"),
    IS_HOTSPOT_ENABLED("is_hotspot_enabled"),
    LAST_OPENED_AT("last_opened_at")
}
