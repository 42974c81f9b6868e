/*
 * Location-sharing states, each paired with an integer code from 0 to 2.
 */
package tw.com.v8.twtaxidriver.enums

enum class CustLocationSharedStateType(val value: Int) {
    NOT_SHARING(0), // 尚未分享或已過期
    SHARING_VALID(1), // 正在分享且尚有效
    SHARING_EXPIRED(2);
}
