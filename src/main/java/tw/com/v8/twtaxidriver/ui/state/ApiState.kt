/*
 * Lists four API call states, None, Call, Fail and Done, with no data attached.
 */
package tw.com.v8.twtaxidriver.ui.state

enum class ApiState {
    None, Call, Fail, Done
}
