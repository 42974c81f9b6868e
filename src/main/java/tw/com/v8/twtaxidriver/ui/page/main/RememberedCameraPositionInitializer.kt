/*
 * Creates the initial camera state for a remembered map, centred on the stored user location.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.utils.toLatLng

internal class RememberedCameraPositionInitializer : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState().apply {
            // The location is read at each invocation, so later location changes do not move an
            // already built camera; zoom starts at 17.
            position = CameraPosition.fromLatLngZoom(ApplicationStateManager.userLocation.toLatLng(), 17f)
        }
    }
}
