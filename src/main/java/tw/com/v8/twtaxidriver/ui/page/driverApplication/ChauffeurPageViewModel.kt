/*
 * Holds the state and actions for the document-capture pages of a chauffeur application: photo
 * capture, cropping, confirmation and upload. A captured photo enters through takePhotoSuccess,
 * which decodes it, rotates it by EXIF and picks a crop frame, then opens EditPhotoPage.
 * setCropBitmapResult stores the crop and opens ConfirmPhotoPage, and confirmPhotoHandle copies
 * the crop into the matching page state before popping back. uploadLicenseFromUploadPage sets
 * uploadPage, builds a ChauffeurUploadInfo from that page's state and sends it through the
 * repository. photoData, the page states and navHostController are shared by all these steps, and
 * every navigation does nothing while navHostController is null.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.ChauffeurUploadInfo
import tw.com.v8.twtaxidriver.model.SimpleSysInfo
import tw.com.v8.twtaxidriver.repository.ApplyRepository
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.apply.GoodCitizenPageState
import tw.com.v8.twtaxidriver.ui.state.apply.IDCardPageState
import tw.com.v8.twtaxidriver.ui.state.apply.NoAccidentPageState
import tw.com.v8.twtaxidriver.ui.state.apply.ProfessionalLicensePageState
import tw.com.v8.twtaxidriver.utils.ImageUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/*
本Model主要功能為實作BaseChauffeurModel中的介面方法
其次為用來儲存所有真人頁面的狀態
*/

class ChauffeurPageViewModel(
    application: Application,
    private val repository: ApplyRepository,
    private val socketClient: SocketClient,
    private val preferenceHelper: PreferenceHelper
) : AndroidViewModel(application),  BaseChauffeurModel {

    //主要的loading進度顯示
    val showProgressFlow = MutableStateFlow(false)
    //訊息顯示用
    val toastMsgFlow = MutableStateFlow("")
    //底部詢問視窗
    val dialogMsg = MutableStateFlow(BottomSheetDialogState())
    /**
     * Compose state, so readers recompose when it changes; outside code can only read it through
     * webUrlStr.
     */
    private val webUrlStrState: MutableState<String> = mutableStateOf("")
    val webUrlStr: String get() = webUrlStrState.value

    //相片拍攝時所需要的設定、資料儲存
    val photoData = ChauffeurPhotoData()
    //判斷讓頁面結束畫面
    val isNeedFinish = MutableStateFlow(false)
    //判斷是否上傳成功
    val isUploadSuccess = MutableStateFlow(false)

    //目前正在使用的頁面，用在『上傳時』需要用來當作 case 分析所使用哪一個動作上傳
    var uploadPage: UploadPage = UploadPage.SelfPhoto
        /**
         * Only uploadLicenseFromUploadPage assigns it, so the page being uploaded is always the
         * one set just before uploadLicenseHandle runs.
         */
        private set

    //=== 證件類型頁面的狀態 ===
    val idCardPageState = IDCardPageState()
    /**
     * Like idCardPageState, these hold the bitmaps filled by confirmPhotoHandle and the date
     * options read by uploadLicenseHandle.
     */
    val plPageState = ProfessionalLicensePageState()
    val gcPageState = GoodCitizenPageState()
    val naPageState = NoAccidentPageState()

    /**
     * Copied into the upload payload, as an empty string when null.
     */
    var aspxAuth: String? = null
    /**
     * Exposed to the interface through sysInfoListRef.
     */
    var sysInfoList: List<SimpleSysInfo>? = null
    //導航控制器，從外部控制頁面跳轉時所需要的物件
    var navHostController: NavHostController? = null

    /**
     * Reset to false before each upload call and set true only when the response's isSuccess is
     * true; it is read after the await to decide whether the upload succeeded.
     */
    var isUploadLicSuccess = false
    /**
     * The last built payload, kept so a reload can resend it unchanged; it is cleared only after a
     * successful upload.
     */
    private var uploadInfo: ChauffeurUploadInfo? = null

    //讓外部設定目前正在使用的頁面，並對該頁面做上傳
    override fun uploadLicenseFromUploadPage(page: UploadPage) {
        // The page must be set first, because uploadLicenseHandle reads uploadPage when it builds
        // the payload.
        this.uploadPage = page
        uploadLicenseHandle()
    }
    //讓外部可以取的photoData參考
    override val photoDataRef: ChauffeurPhotoData get() = photoData
    //讓外部可以取得sysInfoList(駕照類型)參考
    override val sysInfoListRef: List<SimpleSysInfo>? get() = sysInfoList


    //設定需要檢查使否擁有相機權限
    override fun checkPermission() {
        // Only raises the request flag; the permission check itself happens wherever that flag is
        // handled.
        this.photoData.needCheckPermission.value = true
    }
    //設定要開啟相簿選照片的行為
    override fun selectPhoto() { photoData.isSelectPhoto.value = true }
    //顯示選取媒體的loading
    fun showPickMediaLoading() {
        // The loading flag stays on for a fixed 2500 ms whether or not picking has finished; if it
        // is called twice, the first coroutine to finish clears the flag.
        viewModelScope.launch {
            photoData.pickMediaLoading = true
            delay(2500)
            photoData.pickMediaLoading = false
        }
    }
    //設定要開啟相機的行為
    override fun takePhoto() { photoData.isTakePhoto.value = true }


    //點選截取按鈕後會傳進來的cropResult
    override fun setCropBitmapResult(
        bitmap: Bitmap, widthDp: Dp, heightDp: Dp, startPx: Float
    ) {
        // A headshot keeps the crop as it is; every other document gets the ic_company_use
        // drawable stamped onto it through combineImage.
        if (photoData.helpPager == ApplyHelpEnum.PersonalHeadshot) {
            photoData.cropBitmap = bitmap
        } else {
            val plus = BitmapFactory.decodeResource(context.resources, R.drawable.ic_company_use)
            photoData.cropBitmap = combineImage(bitmap, plus, startPx)
        }
        photoData.cropWidthDp = widthDp
        photoData.cropHeightDp = heightDp

        // navigateRoute is a suspend function that switches to the main thread, so it is called
        // from a coroutine.
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }
    /**
     * Returns a new ARGB_8888 bitmap the size of bitmap1, with bitmap1 drawn at the origin and
     * bitmap2 drawn at its own size, offset by startPx on both axes. For example, startPx 20.7
     * truncates to 20, so a 64x64 overlay lands in Rect(20, 20, 84, 84); any part past the edges
     * is clipped.
     */
    fun combineImage(bitmap1: Bitmap, bitmap2: Bitmap, startPx: Float): Bitmap {
        val bitmap = Bitmap.createBitmap(
            bitmap1.width, bitmap1.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(bitmap1, 0f, 0f, null)
        val tempPx = startPx.toInt()
        canvas.drawBitmap(bitmap2, null, Rect(tempPx, tempPx, bitmap2.width + tempPx, bitmap2.height + tempPx), null)
        return bitmap
    }
    fun takePhotoSuccess(context: Context, uri: Uri?) {
        // A null uri, such as from a cancelled capture, returns with nothing changed.
        if (null == uri) return
        val inputStream = context.contentResolver.openInputStream(uri)
        if (inputStream != null) {
            val bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            // If the data can't be decoded, it returns before photoData or navigation is touched.
            if (bitmap == null) return
            //原串流已讀完並關閉，重新開啟以讀取 EXIF
            val exif = context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
                ?: ExifInterface(inputStream)
            // Rotates the bitmap by its EXIF orientation so it is upright before cropping.
            photoData.bitmap = ImageUtils.rotateBitmapByExif(bitmap, exif, log)

            // Chooses the crop frame by document type. For example, GoodCitizen gets
            // StraightFrame, while PassbookAccount and any unlisted type get Box.
            photoData.cropImageType = when (photoData.helpPager) {
                ApplyHelpEnum.PersonalHeadshot, ApplyHelpEnum.PassbookAccount -> CropImageType.Box
                ApplyHelpEnum.IDCardFront, ApplyHelpEnum.IDCardBack,
                ApplyHelpEnum.DrivingLicenseFront, ApplyHelpEnum.DrivingLicenseBack -> CropImageType.HorizontalFrame
                ApplyHelpEnum.NoAccidentCertificate -> CropImageType.HorizontalNoAccident
                ApplyHelpEnum.GoodCitizen -> CropImageType.StraightFrame
                else -> CropImageType.Box
            }

            // Navigation runs on the main thread. popUpTo clears entries above SamplePage but
            // keeps it, so going back from editing returns there. Navigation exceptions, such as
            // an unknown route, are sent to Crashlytics instead of crashing.
            viewModelScope.launch(Dispatchers.Main) {
                try {
                    navHostController?.navigate("EditPhotoPage") {
                        popUpTo("SamplePage")
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * Requires uploadInfo to be set, which uploadLicenseHandle does before calling it; it sends
     * the payload with the socket session ID.
     */
    private suspend fun uploadLicense() = run {
        if (uploadInfo != null) {
            log.info("uploadLicense : $uploadInfo")
        }
        repository.uploadLicense(uploadInfo!!, socketClient.sessionID)
    }

    override fun showDataWritePageReturnReminder(context: Context, routeName: String) {
        // The first option only dismisses the dialog; confirming sets isNeedFinish so the screen
        // can close.
        dialogMsg.value.showDialog(
            context.getString(R.string.return_reminder),
            context.getString(R.string.return_reminder_data_write_des),
            PublicMsgOption(context.getString(R.string.continue_edit)),
            PublicMsgOption(context.getString(R.string.confirm_return)) {
                isNeedFinish.value = true
            }
        )
    }

    fun showNetworkError(errorMsg: String, context: Context) {
        // Shows a one-button dialog with errorMsg as its body.
        dialogMsg.value.showDialog(
            context.getString(R.string.error_occurred),
            errorMsg,
            PublicMsgOption(context.getString(R.string.confirm_msg))
        )
    }

    fun showReloadMessage(context: Context) {
        // Reload resends with isReSent = true, so the cached uploadInfo is sent again instead of
        // being rebuilt.
        dialogMsg.value.showDialog(
            context.getString(R.string.title_network_error),
            context.getString(R.string.msg_network_error),
            PublicMsgOption(context.getString(R.string.reload)) {
                uploadLicenseHandle(isReSent = true)
            }
        )
    }

    /**
     * NavController calls are made on the main thread; with no controller set, this does nothing.
     */
    suspend fun navigateRoute(routeName: String) = withContext(Dispatchers.Main) {
        navHostController?.navigate(routeName)
    }

    //點選確認相片的時候，不同的真人頁面確認相片結果會回到不同的頁面
    override fun confirmPhotoHandle() {
        // Each document type stores the crop in its page state and pops back to that page, which
        // stays on the stack (inclusive false). PersonalHeadshot, PassbookAccount and other types
        // fall to the empty branch.
        when (photoData.helpPager) {
            ApplyHelpEnum.IDCardFront -> {
                idCardPageState.frontBitmap = photoData.cropBitmap
                navHostController?.popBackStack("IDCardPage", false)
            }
            ApplyHelpEnum.IDCardBack -> {
                idCardPageState.backBitmap = photoData.cropBitmap
                navHostController?.popBackStack("IDCardPage", false)
            }
            ApplyHelpEnum.DrivingLicenseFront -> {
                plPageState.frontBitmap = photoData.cropBitmap
                navHostController?.popBackStack("ProfessionalLicensePage", false)
            }
            ApplyHelpEnum.DrivingLicenseBack -> {
                plPageState.backBitmap = photoData.cropBitmap
                navHostController?.popBackStack("ProfessionalLicensePage", false)
            }
            ApplyHelpEnum.GoodCitizen -> {
                gcPageState.bitmap = photoData.cropBitmap
                navHostController?.popBackStack("GoodCitizenPage", false)
            }
            ApplyHelpEnum.NoAccidentCertificate -> {
                naPageState.bitmap = photoData.cropBitmap
                navHostController?.popBackStack("NoAccidentPage", false)
            }
            else -> {}
        }
    }

    fun uploadLicenseHandle(isReSent: Boolean = false) {
        viewModelScope.launch {
            // The progress indicator stays on until the await below returns.
            showProgressFlow.value = true

            // The payload is rebuilt on a fresh upload, or on a resend when nothing is cached. A
            // resend with a cached payload sends it unchanged, so edits made since then are not
            // included.
            if (!isReSent || uploadInfo == null) {
                // Each upload page maps to a one-letter licType code.
                val usetype = when (uploadPage) {
                    UploadPage.SelfPhoto -> "Z"
                    UploadPage.IdCard -> "F"
                    UploadPage.DrivingLicense -> "G"
                    UploadPage.GoodPeople -> "M"
                    UploadPage.NoAccidentCertificate -> "N"
                    UploadPage.BankAccount -> "P"
                }

                // A license category is sent only for the driving license page.
                val drivingType =
                    if (uploadPage == UploadPage.DrivingLicense) plPageState.selectLic?.id.toString()
                    else null
                // The page's date option, formatted by getDateOutput; SelfPhoto and BankAccount
                // send no date.
                val licDate = when (uploadPage) {
                    UploadPage.SelfPhoto -> null
                    UploadPage.IdCard -> idCardPageState.idCardDateOption.getDateOutput(context)
                    UploadPage.DrivingLicense -> plPageState.issueDateOption.getDateOutput(context)
                    UploadPage.GoodPeople -> gcPageState.applicationDateOption.getDateOutput(context)
                    UploadPage.NoAccidentCertificate -> naPageState.applicationDateOption.getDateOutput(context)
                    UploadPage.BankAccount -> null
                }
                // Validity and verification dates are sent only for the driving license.
                val valday =
                    if (uploadPage == UploadPage.DrivingLicense) plPageState.validDateOption.getDateOutput(context)
                    else null
                val dualday =
                    if (uploadPage == UploadPage.DrivingLicense) plPageState.verifyDateOption.getDateOutput(context)
                    else null
                // The front image as JPEG Base64. SelfPhoto encodes the current crop directly, and
                // BankAccount sends none.
                val photo = when (uploadPage) {
                    UploadPage.SelfPhoto -> photoData.cropBitmap?.let { ImageUtils.toJpgBase64(it) }
                    UploadPage.IdCard -> idCardPageState.getFrontBitmapJpgBase64()
                    UploadPage.DrivingLicense -> plPageState.getFrontBitmapJpgBase64()
                    UploadPage.GoodPeople -> gcPageState.getBitmapJpgBase64()
                    UploadPage.NoAccidentCertificate -> naPageState.getBitmapJpgBase64()
                    else -> null
                }
                // A back image exists only for the two-sided documents, the ID card and the
                // driving license.
                val badphoto = when (uploadPage) {
                    UploadPage.IdCard -> idCardPageState.getBackBitmapJppBase64()
                    UploadPage.DrivingLicense -> plPageState.getBackBitmapJppBase64()
                    else -> null
                }
                // A fixed bank value, set only for BankAccount.
                val value = if (uploadPage == UploadPage.BankAccount) "822" else null

                // The member fields come from the current driver and are null when no driver is
                // set.
                uploadInfo = ChauffeurUploadInfo(
                    queryType = "V",
                    memberID = ApplicationStateManager.driver?.teamId,
                    memberPID = ApplicationStateManager.driver?.account,
                    licType = usetype,
                    licSer = drivingType, //駕照類型
                    useDate = licDate,       //發證或申請日期
                    endDate = valday,          //駕照有效期限
                    chkDate = dualday,        //駕照審驗日期
                    memberFile = photo,
                    memberFileB = badphoto,
                    aspxAuth = aspxAuth ?: "",
                    bankID = value
                )
            }

            // Reset before the call so a success from an earlier upload can't be counted again.
            isUploadLicSuccess = false
            //開始呼叫上傳API
            val deferred = viewModelScope.async {
                withDataLoadForAsync(
                    this@launch.log,
                    { showReloadMessage(context) },
                    { errorMsg ->
                        showNetworkError(errorMsg ?: "", context)
                    }
                ) {
                    val response = uploadLicense()
                    // An unsuccessful HTTP status, or a body that isn't a BaseModResponse, gives
                    // null, which is only logged and shows no dialog.
                    val result = when (response.isSuccessful) {
                        true -> response.body() as? BaseModResponse
                        else -> null
                    }
                    when (result != null) {
                        true -> {
                            this@launch.log.info("uploadLicense response: ${Gson().toJson(result)}")
                            // Only an explicit true counts as success; false or null shows the
                            // server's msg in the error dialog.
                            if (result.isSuccess == true) {
                                isUploadLicSuccess = true
                            } else {
                                showNetworkError(result.msg ?: "", context)
                            }
                        }
                        else -> {
                            this@launch.log.info("uploadLicense null")
                        }
                    }
                }
            }
            // Waits for the call so the success check below sees its result.
            deferred.await()

            // On success the cached payload is dropped and isUploadSuccess is raised; on failure
            // the payload is kept for a reload.
            if (isUploadLicSuccess) {
                uploadInfo = null
                //上傳成功
                isUploadSuccess.value = true
            }
            // The progress indicator is hidden on both outcomes once the await returns.
            showProgressFlow.value = false
        }
    }
}
