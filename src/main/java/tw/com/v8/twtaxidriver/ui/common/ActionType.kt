/*
 * Enumerates four action kinds that common UI code can tell apart.
 */
package tw.com.v8.twtaxidriver.ui.common

enum class ActionType {
    FIRST,
    SECOND,
    CLOSE,
    DISMISS
}
