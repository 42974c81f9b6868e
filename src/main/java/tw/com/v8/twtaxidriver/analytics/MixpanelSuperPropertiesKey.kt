/*
 * Keys for super properties, each constant carrying the string name that is sent.
 */
package tw.com.v8.twtaxidriver.analytics

enum class MixpanelSuperPropertiesKey(val value: String) {
    CITY("city"),
    REGION("region"),
    HAS_55688_TASK("has_55688_task"),
    MONKEYJOB_STATUS("monkeyjob_status"),
    METER_STATUS("meter_status"),
    ONLINE_STATUS("online_status")
}
