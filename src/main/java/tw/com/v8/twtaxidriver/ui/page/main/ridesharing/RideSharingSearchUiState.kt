/*
 * Tracks the address search: the query text, the loading flag, the results and any API failure.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj

data class RideSharingSearchUiState(
    val isLoading: Boolean = false,
    val input: String = "",
    val addresses: List<GisRecommendObj>? = null,
    val isApiFailed: Boolean = false
)
