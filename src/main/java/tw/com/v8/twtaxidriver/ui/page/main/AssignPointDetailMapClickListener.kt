package tw.com.v8.twtaxidriver.ui.page.main

import com.google.android.gms.maps.model.LatLng

/**
 * A tap on the detail page's small map opens the full assign-point map; the page shown without
 * the display check opens the simple one.
 */
internal class AssignPointDetailMapClickListener(
    private val isCheckDisplayState: Boolean,
    private val appState: MainPageState
) : (LatLng) -> Unit {

    override fun invoke(latLng: LatLng) {
        appState.navController.navigate(
            if (isCheckDisplayState) OtherSections.AssignPointMap.name else OtherSections.SimpleAssignPointMap.name
        )
    }
}
