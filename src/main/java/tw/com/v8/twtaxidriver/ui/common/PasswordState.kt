/*
 * Two display states for a password field: Normal and Password.
 */
package tw.com.v8.twtaxidriver.ui.common

enum class PasswordState {
    Normal,
    Password,
}
