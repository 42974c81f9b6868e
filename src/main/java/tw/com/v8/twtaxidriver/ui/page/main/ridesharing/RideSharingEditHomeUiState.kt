/*
 * State for editing the home address: the stored home, an optional replacement pick, and whether
 * it changed.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import tw.com.v8.twtaxidriver.model.ridesharing.FavoriteAddrObj
import tw.com.v8.twtaxidriver.model.ridesharing.GisRecommendObj

data class RideSharingEditHomeUiState(
    val currentHome: FavoriteAddrObj = FavoriteAddrObj(),
    val updatedHome: GisRecommendObj? = null,
    val isAddressEdited: Boolean = false,
)
