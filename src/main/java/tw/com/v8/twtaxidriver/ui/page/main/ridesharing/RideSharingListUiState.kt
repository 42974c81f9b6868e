/*
 * Holds the list screen's home entry and other favorites, both null until first loaded.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj

data class RideSharingListUiState(
    val homeAddress: FavoriteAddrObj? = null,
    val otherAddresses: List<FavoriteAddrObj>? = null
)
