/*
 * Fixed set of event property names for analytics, each constant carrying the exact string key
 * sent with an event. Callers pass value, not the constant name, so renaming a constant leaves the
 * sent key unchanged.
 */
package tw.com.v8.twtaxidriver.analytics

enum class MixpanelPropertyName(val value: String) {
    PAYMENT_TYPE("payment_type"),
    ENTRY_TYPE("entry_type"),
    CHECKOUT_CONFIRM_POPUP_TYPE("checkout_confirm_popup_type"),
    PAYMENT_STATUS("payment_status"),
    PUSH_TAB_TYPE("push_tab_type"),
    ONLINE_STATUS("online_status"),
    CHECKOUT_AMOUNT("checkout_amount"),
    MESSAGE_CONTENT("message_content"),
    CANCELLATION_FEE_AVAILABLE("cancellation_fee_available"),
    PANEL_POSITION("panel_position"),
    TASK_TITLE("task_title"),
    DENIED_TYPE("denied_type"),
    TASK_TYPE("task_type"),
    PAYMENT_METHOD("payment_method"),
    DISTANCE_TO_PICKUP_METERS("distance_to_pickup_meters"),
    TIP_AMOUNT("tip_amount"),
    DROPOFF_ADDRESS("dropoff_address"),
    PICKUP_ADDRESS("pickup_address"),
    /**
     * Sent in upper case, unlike every other key here.
     */
    ETA("ETA"),
    JOB_ID("job_id"),
    TAXI_SERVICE_TASK("taxi_service_task"),
    ARRIVED_DISTANCE("arrived_distance"),
    CARD_FIRMWARE_VERSION("card_firmware_version"),
    /**
     * Same string as MixpanelSuperPropertiesKey.MONKEYJOB_STATUS.
     */
    MONKEYJOB_STATUS("monkeyjob_status")
}
