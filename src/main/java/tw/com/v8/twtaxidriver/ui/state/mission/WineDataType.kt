/*
 * Lists the second-row items that a Wine or TimeToTime job can show.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

enum class WineDataType {
	Hour,
	Rate,
	FixedFee
}
