/*
 * Airport detail rows, always added in the order People, Baggage, then Quote or Rate.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

enum class AirplaneDataType {
    People,
    Baggage,
    Quote,
    Rate
}
