/*
 * Holds one integer fare value in an immutable data class.
 */
package tw.com.v8.twtaxidriver.ui.state.payment

data class MissionFareInputCheck(val fare: Int)
