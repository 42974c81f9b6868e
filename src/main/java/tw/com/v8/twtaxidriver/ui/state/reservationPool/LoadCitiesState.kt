/*
 * Sealed load states that callers match exhaustively; LoadError alone carries data.
 */
package tw.com.v8.twtaxidriver.ui.state.reservationPool

sealed class LoadCitiesState {
    object None: LoadCitiesState()
    object Loading : LoadCitiesState()
    object Done : LoadCitiesState()
    object Fail : LoadCitiesState()
    /**
     * Because message is private, only equals, hashCode and toString read it.
     */
    data class LoadError(private val message: String) : LoadCitiesState()
    object Logout : LoadCitiesState()
}
