package tw.com.v8.twtaxidriver.enums

/**
 * NONE is automatic dispatch; ACCEPT and REFUSE answer an assigned dispatch.
 */
enum class AcceptMissionResponse {
    NONE,// AUTO
    ACCEPT,//指定派遣接單
    REFUSE,//指定派遣未接
}
