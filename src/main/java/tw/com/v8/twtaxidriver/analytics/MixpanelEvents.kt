/*
 * Lists analytics event names as enum constants, each carrying its string in value. In every entry
 * the string is the constant's name in lowercase, and the names follow a pattern of a screen or
 * feature followed by what happened, such as clicked, viewed, slid, switched or completed. The
 * value is a plain String, matching the event parameter type of AnalyticsService.sendEvent.
 */
package tw.com.v8.twtaxidriver.analytics

/**
 * With value written out instead of derived from name, renaming a constant leaves its string
 * unchanged; keep the strings unique, since two constants sharing one string could not be told
 * apart once turned into text.
 */
enum class MixpanelEvents(val value: String) {
    APP_STARTED("app_started"),
    LOGIN_CLICKED("login_clicked"),
    LOGOUT_CLICKED("logout_clicked"),
    TASK_ACCEPT_CLICKED("task_accept_clicked"),
    ARRIVAL_SLID("arrival_slid"),
    ARRIVAL_DENIED_POPUP_VIEWED("arrival_denied_popup_viewed"),
    FORCE_ARRIVE_CLICKED("force_arrive_clicked"),
    CARD_TERMINAL_SIGNON_COMPLETED("card_terminal_signon_completed"),
    TASK_ASKED("task_asked"),
    TASK_INFO_VIEWED("task_info_viewed"),
    TASK_DENIED_CLICKED("task_denied_clicked"),
    TASK_ACCEPTED("task_accepted"),
    MONKEYJOB_SWITCHED("monkeyjob_switched"),
    PICKUP_POINT_VIEWED("pickup_point_viewed"),
    TASK_INFO_CLICKED("task_info_clicked"),
    CONTACTS_CLICKED("contacts_clicked"),
    MOREFUNC_CLICKED("morefunc_clicked"),
    PICKUP_ARRIVED("pickup_arrived"),
    TASK_START_CLICKED("task_start_clicked"),
    DROPOFF_POINT_VIEWED("dropoff_point_viewed"),
    TASK_COMPLETED("task_completed"),
    CHECKOUT_CONFIRM_POPUP_VIEWED("checkout_confirm_popup_viewed"),
    NAV_BUSINESS_CLICKED("nav_business_clicked"),
    NAV_MONEY_CLICKED("nav_money_clicked"),
    NAV_MY_CLICKED("nav_my_clicked"),
    PAYMENT_TRANSACTION_RESULT("payment_transaction_result"),
    NOTIFICATION_CENTER_TAB_CLICKED("notification_center_tab_clicked"),
    NOTIFICATION_CENTER_CLICKED("notification_center_clicked"),
    AD_HOC_PAYMENT_RETRY_CLICKED("ad_hoc_payment_retry_clicked"),
    AD_HOC_PAYMENT_CONFIRM_CLICKED("ad_hoc_payment_confirm_clicked"),
    MAINTENANCE_VIEWED("maintenance_viewed"),
    NAV_RESERVATION_CLICKED("nav_reservation_clicked"),
    CHECKOUT_CANCEL_CLICKED("checkout_cancel_clicked"),
    PAYMENT_METHOD_CLICKED("payment_method_clicked"),
    CHECKOUT_AMOUNT_ENTERED("checkout_amount_entered"),
    CHECKOUT_CONFIRM_CLICKED("checkout_confirm_clicked"),
    FARE_AMOUNT_SWIPED("fare_amount_swiped"),
    TAXI_STAND_VIEW_CLICKED("taxi_stand_view_clicked"),
    CUSTOMER_SERVICE_CLICKED("customer_service_clicked"),
    NAVIGATION_CLICKED("navigation_clicked"),
    CANNED_MESSAGE_CLICKED("canned_message_clicked"),
    PASSENGER_CALL_CLICKED("passenger_call_clicked"),
    PASSENGER_NO_SHOW_POPUP_VIEWED("passenger_no_show_popup_viewed"),
    PASSENGER_CHAT_CLICKED("passenger_chat_clicked"),
    TASK_PANEL_DRAGGED("task_panel_dragged"),
    ONLINE_STATUS_CLICKED("online_status_clicked"),
    /**
     * The last entry has no trailing comma, so a new constant added below needs a comma after this
     * one.
     */
    START_BUSINESS_CLICKED("start_business_clicked")
}
