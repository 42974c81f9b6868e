/*
 * Keeps the photo-taking flow's state as Compose state: the current step, which starts at choosing
 * a photo source; the crop shape, which defaults to Box; the source and cropped bitmaps, which
 * start as null; and a LiveData flag for whether a photo has been chosen, which starts false.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.app.Application
import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * As an AndroidViewModel it has access to the Application, and its state lasts through
 * configuration changes of the screen that owns it.
 */
class TakePhotoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 確認目前 對應的UI 是哪一個
     */
    private var takePhotoState by mutableStateOf(TakePhotoState.SelectPhotoMethod)

    /**
     * 確認裁切類型
     */
    private var cropImageType by mutableStateOf(CropImageType.Box)

    /**
     * 確認照片存在
     */
    private var bitmap by mutableStateOf<Bitmap?>(null)

    /**
     * 確認裁切之後的結果
     */
    private var cropBitmap by mutableStateOf<CropBitmapResult?>(null)

    /**
     * 確認是否已選擇照片
     */
    private var isSelectPhoto = MutableLiveData(false)


}
