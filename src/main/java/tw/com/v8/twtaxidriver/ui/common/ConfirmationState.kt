/*
 * Tracks whether an action is still at Default or has been Confirmed.
 */
package tw.com.v8.twtaxidriver.ui.common

enum class ConfirmationState {
    Default, Confirmed
}
