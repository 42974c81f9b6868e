/*
 * Builds a new camera state centred on the user location from ApplicationStateManager at zoom 17.
 * Each call returns a fresh state, fixed at the location that was current when it was called.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState

import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.utils.toLatLng

class AssignPointDetailCameraPositionFactory : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        val cameraPositionState = CameraPositionState()
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            ApplicationStateManager.userLocation.toLatLng(),
            17f
        )
        return cameraPositionState
    }
}
