/*
 * Immutable state for the favorite-edit screen: name, stored address, optional replacement pick,
 * and an edited flag.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj

data class RideSharingEditFavoriteUiState(
    val name : String = "",
    val currentAddress: FavoriteAddrObj = FavoriteAddrObj(),
    val updatedAddress: GisRecommendObj? = null,
    val isEdited: Boolean = false,
)
