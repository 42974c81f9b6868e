/*
 * Tracks the favorite name being typed, the loading state and the button state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

data class RideSharingSetFavoriteNameUiState(
    val isLoading: Boolean = false,
    val addressName: String = "",
    val isBtnEnabled: Boolean = false
)
