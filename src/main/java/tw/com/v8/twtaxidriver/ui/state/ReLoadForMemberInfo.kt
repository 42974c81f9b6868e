/*
 * Lists four member-info operations as enum constants in this order.
 */
package tw.com.v8.twtaxidriver.ui.state

enum class ReLoadForMemberInfo {
    CheckDocumentState,
    GetMemberInfo,
    CheckPassword,
    SavePassword,
}
