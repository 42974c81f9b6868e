/*
 * Carries a title and a nullable message as one immutable value.
 */
package tw.com.v8.twtaxidriver.ui.state

data class LogoutAction(val title: String, val msg: String?)
