/*
 * Three timer modes: entering a delivery time, counting down, or waiting.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

enum class CheckTimerMode {
    InputDeliveryTime,
    CountDown,
    Wait
}
