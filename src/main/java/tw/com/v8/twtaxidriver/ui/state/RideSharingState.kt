/*
 * Enumerates five ride-sharing states: None, P1, P2, Y and N.
 */
package tw.com.v8.twtaxidriver.ui.state

enum class RideSharingState{
    None, P1, P2, Y, N
}
