/*
 * Holds the observable state of one photo upload: bottom-sheet visibility, permission trigger,
 * crop shape and size, source and cropped bitmaps, and pick or capture flags, spread across
 * Compose state, StateFlow and LiveData.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow

open class ApplyPhotoData {
    var showPhotoBottomSheet by mutableStateOf(false)

    /**
     * StateFlow drops a value equal to its current one, so setting true again while already true
     * does not emit.
     */
    val needCheckPermission = MutableStateFlow(false)

    var cropImageType by mutableStateOf(CropImageType.Box)
    var bitmap: Bitmap? by mutableStateOf(null)
    var cropWidthDp: Dp by mutableStateOf(0.dp)
    var cropHeightDp: Dp by mutableStateOf(0.dp)
    var cropBitmap: Bitmap? by mutableStateOf(null)

    val isSelectPhoto = MutableLiveData(false)
    val isTakePhoto = MutableLiveData(false)

    var pickMediaLoading by mutableStateOf(false)
}
