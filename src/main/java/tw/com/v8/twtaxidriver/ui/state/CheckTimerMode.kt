/*
 * Two modes for a check timer: counting down or waiting.
 */
package tw.com.v8.twtaxidriver.ui.state

enum class CheckTimerMode(){
    CountDown,
    Wait
}
