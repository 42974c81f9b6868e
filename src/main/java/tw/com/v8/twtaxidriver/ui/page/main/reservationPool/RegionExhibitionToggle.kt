/*
 * Click handler that flips the captured region's isExhibition flag, which RegionItem reads to pick
 * its arrow icon.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.model.RegionDataUpdate

class RegionExhibitionToggle(
    private val regionData: RegionDataUpdate
) : () -> Unit {
    
    override fun invoke() {
        regionData.isExhibition = !regionData.isExhibition
    }
}
