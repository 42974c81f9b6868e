/*
 * Describes one navigation marker: its type, address text, optional direction, coordinates and
 * landmark.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng

data class NavigationData(
    val type: NavigationType,
    val address: String,
    val directionStr: String?,
    val latLng: LatLng?,
    val landmarkStr: String? = null
) {
    /**
     * True only for a non-null, non-empty landmark, because TextUtils.isEmpty treats null and an
     * empty string alike.
     */
    val isHaveLandmark: Boolean get() = !TextUtils.isEmpty(landmarkStr)

    /**
     * 依 address 與 latLng 判斷是否需要顯示前往提示
     */
    val isShowNavigationTips: Boolean
        get() = when (address) {
            "確認", "去確認" -> false
            else -> latLng == null || (latLng.latitude == 0.0 && latLng.longitude == 0.0)
        }
}
