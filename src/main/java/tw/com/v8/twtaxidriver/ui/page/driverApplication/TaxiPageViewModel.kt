/*
 * Runs the taxi driver's license and vehicle-photo renewal flow: it keeps per-page photo state,
 * moves the user through capture, crop and confirm screens with a NavHostController, and uploads
 * the results one item at a time through ApplyRepository. takePhotoSuccess decodes and rotates the
 * picked image and opens an edit page. The crop callbacks store the result in photoData and open
 * the confirm page. confirmPhotoHandle copies the cropped bitmap into the page state for
 * photoData.helpPager and pops back to destinationStr. uploadLicenseFromUploadPage fills a
 * TaxiUploadProgress, and uploadLicenseHandle sends its items in order, reporting to the UI
 * through dialogMsg, showProgressFlow, isUploadSuccess and isNeedFinish.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.socket.SocketClient
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.api.model.BaseModResponse
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.withDataLoadForAsync
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.UploadRenewLicenseRequest
import tw.com.v8.twtaxidriver.model.VehicleAppearanceNotice
import tw.com.v8.twtaxidriver.repository.ApplyRepository
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.apply.MemberDoubleSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.MemberOneSidePageState
import tw.com.v8.twtaxidriver.ui.state.apply.MemberVehicleConditionPageState
import tw.com.v8.twtaxidriver.ui.state.apply.SelectOptionGroup
import tw.com.v8.twtaxidriver.utils.ImageUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * The override members come from BaseTaxiModel; socketClient supplies the session id sent with
 * each upload, and preferenceHelper is held but not read in this class.
 */
class TaxiPageViewModel(
    application: Application,
    private val repository: ApplyRepository,
    private val socketClient: SocketClient,
    private val preferenceHelper: PreferenceHelper
) : AndroidViewModel(application), BaseTaxiModel {
    /**
     * One BottomSheetDialogState instance is kept, and every dialog here is raised by calling
     * showDialog on its current value rather than by emitting a new state.
     */
    val dialogMsg = MutableStateFlow(BottomSheetDialogState())
    /**
     * Set true when uploadLicenseHandle starts and false once its upload loop ends.
     */
    val showProgressFlow = MutableStateFlow(false)

    /**
     * licenseNotice and vehicleNotice seed the page states in checkPageOption; uploadInfo is
     * rebuilt for each upload item and read by uploadLicense.
     */
    private var licenseNotice: LicenseNotice? = null
    private var vehicleNotice: VehicleAppearanceNotice? = null
    private var uploadInfo: UploadRenewLicenseRequest? = null

    var webUrlStr by mutableStateOf("")
        private set
    /**
     * Shared with the UI through photoDataRef; carries the picked and cropped bitmaps, crop sizes,
     * helpPager and the permission, camera and picker trigger flags.
     */
    val photoData = TaxiPhotoData()
    /**
     * Every navigation call here uses a safe call, so nothing happens until the UI assigns this
     * controller.
     */
    var navHostController: NavHostController? = null
    /**
     * The UI leaves the page when this becomes true, either directly or from the "return without
     * saving" dialog option.
     */
    val isNeedFinish = MutableStateFlow(false)
    val isUploadSuccess = MutableStateFlow(false)
    val toastMsgFlow = MutableStateFlow("")

    /**
     * Route that confirmPhotoHandle and the reminder dialog pop back to; it is kept on the back
     * stack because inclusive is false.
     */
    var destinationStr by mutableStateOf("")
    /**
     * Shared by the upload loop and the timeout, exception and response handlers; any of them
     * setting it stops the loop, and uploadLicenseHandle resets it on each run.
     */
    var isUploadFail = false

    val oneSidePageState = MemberOneSidePageState()
    val doubleSidePageState = MemberDoubleSidePageState()
    val vehiclePageState = MemberVehicleConditionPageState()
    val thirdPartyLiabilityDateOption = SelectOptionGroup()
    /**
     * Chooses which page state checkPageOption refreshes from the stored notices.
     */
    var pageOption by mutableStateOf(TaxiPageOption.DriverLicense)
    /**
     * Inverted into isPrimary on every upload request.
     */
    var isSelectCoPilot by mutableStateOf(false)
    /**
     * Kept after a failed upload so that the Reload dialog can resume with the items still left;
     * cleared only after all of them succeed.
     */
    var uploadProgress: TaxiUploadProgress? = null
    /**
     * Copied as is into each UploadRenewLicenseRequest.
     */
    var aspxAuth: String = ""

    /**
     * takePhotoSuccess checks helpPager against this list to choose between the vehicle crop page
     * and the generic edit page.
     */
    private val vehicleTypeList = arrayListOf<TaxiHelpPage>(
        ApplyHelpEnum.VehicleFrontPhoto,
        ApplyHelpEnum.VehicleLeftPhoto,
        ApplyHelpEnum.VehicleRearPhoto,
        ApplyHelpEnum.VehicleRightPhoto,
        ApplyHelpEnum.VehicleInteriorPhoto
    )

    override fun setCropBitmapVehicleResult(
        bitmap: Bitmap,
        widthDp: Dp,
        heightDp: Dp
    ) {
        // Narrows the crop 32dp and scales the height by the same ratio; for example 360dp × 240dp
        // gives 328dp wide and 240 × 328/360 ≈ 218.7dp high.
        val cWidthDp = widthDp - 32.dp
        //等比例縮放 Y 軸
        val h = heightDp * (cWidthDp / widthDp)
        photoData.cropWidthDp = cWidthDp
        photoData.cropHeightDp = h
        photoData.cropBitmap = bitmap
        // navigateRoute suspends, so it is launched in viewModelScope, and it switches to the main
        // thread itself.
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }

    fun setLicenseNotice(licenseNotice: LicenseNotice?) {
        this.licenseNotice = licenseNotice
    }

    fun setVehicleNotice(vehicleNotice: VehicleAppearanceNotice?) {
        this.vehicleNotice = vehicleNotice
    }

    fun setUploadInfo(uploadInfo: UploadRenewLicenseRequest?) {
        this.uploadInfo = uploadInfo
    }

    /**
     * Sets the selectable range for the third-party liability date, from today up to one year
     * later, in Minguo years (Gregorian year − 1911); for example 2024-05-10 gives a minimum of
     * 113/5/10 and a maximum of 114/5/10.
     */
    fun thirdPartyDateOptionInit() {
        val getCalendar = Calendar.getInstance()
        val year = getCalendar.get(Calendar.YEAR)
        val month = getCalendar.get(Calendar.MONTH) + 1
        val day = getCalendar.get(Calendar.DAY_OF_MONTH)

        // If today is 29 February and isLeapYear reports false for the next year, the maximum day
        // drops to 28; for example 2024-02-29 gives a maximum of 114/2/28. The minimum still uses
        // the real day.
        val nr = if (month == 2 && day == 29 && !isLeapYear(year + 1)) {
            28
        } else {
            day
        }
        val defaultRoc = SelectDate(year - 1911, month, day)
        val rocAfterOneYear = SelectDate(year - 1911 + 1, month, nr)
        thirdPartyLiabilityDateOption.selectScopeDate = DateSelectScope(
            maxDate = rocAfterOneYear,
            minDate = defaultRoc,
        )
    }

    /**
     * Preselects the range minimum, which is today's date once thirdPartyDateOptionInit has run.
     */
    fun thirdPartyDateCheck() {
        thirdPartyLiabilityDateOption.checkSelect(thirdPartyLiabilityDateOption.selectScopeDate.minDate)
    }

    fun checkPageOption() {
        // Both double-sided documents share doubleSidePageState and both one-sided documents share
        // oneSidePageState, so each refresh overwrites what the other page of that group left
        // there.
        when (pageOption) {
            TaxiPageOption.DriverLicense,
            TaxiPageOption.PracticeRegistration -> {
                doubleSidePageState.updateStateInMember(licenseNotice)
            }

            TaxiPageOption.CarLicense,
            TaxiPageOption.ThirdPartyLiability -> {
                oneSidePageState.updateStateInMember(licenseNotice)
            }

            TaxiPageOption.VehicleCondition -> {
                vehiclePageState.updateStateFromNotice(vehicleNotice)
            }

            else -> {

            }
        }
        // Runs after the one-sided refresh, so every visit to this page resets the date range to
        // start from today.
        if (pageOption == TaxiPageOption.ThirdPartyLiability) {
            thirdPartyDateOptionInit()
        }
    }

    /**
     * handle page back press action
     */
    override fun checkUploadPageBackActon(uploadPage: TaxiUploadPage) {
        // Decides whether leaving the page would discard input; third-party liability also counts
        // a chosen date even when no photo is pending.
        val isNeedReminder = when (uploadPage) {

            TaxiUploadPage.DrivingLicense -> {
                doubleSidePageState.needUpload()
            }

            TaxiUploadPage.PracticeRegistration -> {
                doubleSidePageState.needUpload()
            }

            TaxiUploadPage.CarLicense -> {
                oneSidePageState.needUpload()
            }

            TaxiUploadPage.ThirdPartyLiability -> {
                (thirdPartyLiabilityDateOption.selectDate != null) || (oneSidePageState.needUpload())
            }

            TaxiUploadPage.Vehicle -> {
                vehiclePageState.needUpload()
            }

            else -> {
                false
            }
        }

        // With nothing pending the page finishes at once; otherwise the user has to confirm in the
        // reminder dialog first.
        if (isNeedReminder) {
            showReturnReminderToFinish(context)
        } else {
            isNeedFinish.value = true
        }
    }

    /**
     * The first option only closes the dialog so the user can keep editing; the second discards
     * the input by setting isNeedFinish.
     */
    fun showReturnReminderToFinish(context: Context) {
        dialogMsg.value.showDialog(
            title = context.getString(R.string.return_reminder),
            content = context.getString(R.string.return_reminder_data_write_des),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.continue_edit)
            ),
            secondOption = PublicMsgOption(
                optionText = context.getString(R.string.return_without_saving),
                optionAction = {
                    isNeedFinish.value = true //trigger ui navigate
                }
            )
        )
    }

    /**
     * Same dialog as showReturnReminderToFinish, but discarding pops the back stack to
     * destinationStr instead of finishing the page.
     */
    fun showReturnReminderToRouteFirstPage(context: Context) {
        dialogMsg.value.showDialog(
            title = context.getString(R.string.return_reminder),
            content = context.getString(R.string.return_reminder_data_write_des),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.continue_edit)
            ),
            secondOption = PublicMsgOption(
                optionText = context.getString(R.string.return_without_saving),
                optionAction = {
                    navHostController?.popBackStack(
                        route = destinationStr,
                        inclusive = false
                    )
                }
            )
        )
    }

    override fun checkPermission() {
        // Only raises a flag; the UI watches it and performs the permission check.
        photoData.needCheckPermission.value = true //trigger ui check permission
    }

    override val photoDataRef: TaxiPhotoData
        get() = photoData

    override fun showPickMediaLoading() {
        // Shows the picker loading state for a fixed 2.5 seconds, whether or not the picker has
        // finished.
        viewModelScope.launch {
            photoData.pickMediaLoading = true
            delay(2500)
            photoData.pickMediaLoading = false
        }
    }

    /**
     * The single option runs callback, so the caller decides what happens after the error is
     * acknowledged.
     */
    override fun showErrorToUpload(context: Context, errorMsg: String, callback: () -> Unit) {
        dialogMsg.value.showDialog(
            title = context.getString(R.string.cause),
            content = errorMsg,
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.next_step),
                optionAction = {
                    callback.invoke()
                }
            )
        )
    }

    override fun uploadLicenseFromUploadPage(page: TaxiUploadPage) {
        // Collects the options that still need sending for this page into the progress list, then
        // starts the upload; pages not listed leave that list unchanged.
        val uploadItem = TaxiUploadProgress(page)
        when (page) {
            TaxiUploadPage.DrivingLicense -> {
                doubleSidePageState.checkNeedUpload(uploadItem.listLoadItem)
            }

            TaxiUploadPage.PracticeRegistration -> {
                doubleSidePageState.checkNeedUpload(uploadItem.listLoadItem)
            }

            TaxiUploadPage.CarLicense -> {
                oneSidePageState.checkNeedUpload(uploadItem.listLoadItem)
            }

            TaxiUploadPage.ThirdPartyLiability -> {
                oneSidePageState.checkNeedUpload(uploadItem.listLoadItem)
            }

            TaxiUploadPage.Vehicle -> {
                vehiclePageState.checkNeedUpload(uploadItem.listLoadItem)
            }

            else -> {

            }
        }
        // Replaces any earlier unfinished progress before uploadLicenseHandle reads it.
        uploadProgress = uploadItem
        uploadLicenseHandle()
    }

    override fun setCropBitmapResult(
        bitmap: Bitmap,
        widthDp: Dp,
        heightDp: Dp,
        startPx: Float
    ) {
        // Stamps the R.drawable.ic_company_use image onto the crop at startPx, decoding that
        // resource on each call; unlike the vehicle variant, the size is stored unchanged.
        val c = context
        val r = c.resources
        val logo = BitmapFactory.decodeResource(
            r,
            R.drawable.ic_company_use
        )
        photoData.cropBitmap = ImageUtils.combineImageForTwoBimap(bitmap, logo, startPx)
        photoData.cropWidthDp = widthDp
        photoData.cropHeightDp = heightDp
        viewModelScope.launch {
            navigateRoute("ConfirmPhotoPage")
        }
    }

    // navigation runs on the main thread
    suspend fun navigateRoute(routeName: String) {
        // Callers launch this in viewModelScope, so a navigate call made from a background
        // coroutine still reaches the controller on the main thread.
        withContext(Dispatchers.Main) {
            navHostController?.navigate(
                route = routeName
            )
        }
    }

    /**
     * 確認相片頁面 [確定]
     */
    override fun confirmPhotoHandle() {
        // Stores photoData.cropBitmap in the review slot for the current help page, then pops back
        // to destinationStr. Front and back of the driving license and practice registration share
        // doubleSidePageState slots, car license back and insurance share oneSidePageState.review,
        // and any other helpPager, such as IDCardFront, changes nothing and stays on the page.
        val helpPager = photoData.helpPager
        when (helpPager) {

            ApplyHelpEnum.DrivingLicenseFront -> {
                doubleSidePageState.frontReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.DrivingLicenseBack -> {
                doubleSidePageState.backReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.PracticeRegistrationFront -> {
                doubleSidePageState.frontReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.PracticeRegistrationBack -> {
                doubleSidePageState.backReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.ThirdPartyLiabilityInsurance -> {
                oneSidePageState.review.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.CarLicenseBack -> {
                oneSidePageState.review.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.VehicleFrontPhoto -> {
                vehiclePageState.frontReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.VehicleRightPhoto -> {
                vehiclePageState.rightReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.VehicleLeftPhoto -> {
                vehiclePageState.leftReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.VehicleRearPhoto -> {
                vehiclePageState.rearReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            ApplyHelpEnum.VehicleInteriorPhoto -> {
                vehiclePageState.seatReview.bitmap = photoData.cropBitmap
                navHostController?.popBackStack(
                    route = destinationStr,
                    inclusive = false
                )
            }

            else -> {

            }
        }
    }

    /**
     * Maps the page, and for vehicle photos the option, to the memberType code sent to the server;
     * any other combination returns an empty string.
     */
    fun getLicTypeString(page: TaxiUploadPage, option: TaxiUploadOption?): String {
        return when (page) {
            TaxiUploadPage.DrivingLicense -> {
                "O"
            }

            TaxiUploadPage.PracticeRegistration -> {
                "I"
            }

            TaxiUploadPage.ThirdPartyLiability -> {
                "X"
            }

            TaxiUploadPage.CarLicense -> {
                "H"
            }

            TaxiUploadPage.Vehicle -> {
                when (option) {
                    TaxiUploadOption.VehicleFront -> {
                        "WH"
                    }

                    TaxiUploadOption.VehicleRear -> {
                        "WT"
                    }

                    TaxiUploadOption.VehicleRight -> {
                        "WR"
                    }

                    TaxiUploadOption.VehicleLeft -> {
                        "WL"
                    }

                    TaxiUploadOption.VehicleInterior -> {
                        "WI"
                    }

                    else -> {
                        ""
                    }
                }
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Sends whatever setUploadInfo stored last, together with the socket session id, so
     * uploadLicenseHandle sets the request before each call.
     */
    private suspend fun uploadLicense(): Response<*> {
        uploadInfo?.let {
            log.info("taxi uploadLicense : $it")
        }
        return repository.uploadTaxiRenewLicense(uploadInfo!!, socketClient.sessionID)
    }

    /**
     *  進入上傳流程僅需顯示 Progress 與等待上傳解果
     *  如果上傳失敗 ，彈跳訊息 並 關閉 progress
     */
    fun uploadLicenseHandle() {
        // Runs the whole upload in one coroutine; it returns early, doing nothing more, when no
        // progress was prepared.
        viewModelScope.launch {
            showProgressFlow.value = true
            val paramProgress = uploadProgress ?: return@launch
            val page = paramProgress.page
            isUploadFail = false

            // Always uploads the head of the list and removes it only after success, so the loop
            // stops at the first failure with that item still at the front.
            while (!isUploadFail && paramProgress.listLoadItem.isNotEmpty()) {
                val option = paramProgress.listLoadItem[0]
                val licType = getLicTypeString(page, option)
                var base641: String? = null
                var base642: String? = null
                // Double-sided pages send both sides in one request, one-sided pages send a single
                // image, and vehicle pages encode only the photo for the current option; a missing
                // image ends up as an empty memberFile.
                when (page) {
                    TaxiUploadPage.DrivingLicense,
                    TaxiUploadPage.PracticeRegistration -> {
                        base641 = doubleSidePageState.getFrontBitmapJpgBase64()
                        base642 = doubleSidePageState.getBackBitmapJpgBase64()
                    }

                    TaxiUploadPage.ThirdPartyLiability,
                    TaxiUploadPage.CarLicense -> {
                        base641 = oneSidePageState.getBitmapJpgBase64()
                        base642 = null
                    }

                    TaxiUploadPage.Vehicle -> {
                        val bitmap = vehiclePageState.getOptionBitmap(option)
                        if (bitmap != null) {
                            base641 = ImageUtils.toJpgBase64(bitmap)
                        }
                    }

                    else -> {}
                }
                // Only third-party liability sends an end date, formatted by the date option.
                val dateStr = if (page == TaxiUploadPage.ThirdPartyLiability) {
                    thirdPartyLiabilityDateOption.getDateOutput(context)
                } else {
                    null
                }

                // If no driver is logged in, the id and account are sent as empty strings.
                val teamId = ApplicationStateManager.driver?.teamId ?: ""
                val account = ApplicationStateManager.driver?.account ?: ""
                setUploadInfo(
                    UploadRenewLicenseRequest(
                        memberId = teamId,
                        memberPid = account,
                        memberType = licType,
                        endDate = dateStr,
                        isPrimary = !isSelectCoPilot,
                        memberFile = base641 ?: "",
                        memberFileB = base642,
                        aspxAuth = aspxAuth,
                    )
                )
                // Awaited at once, so items go up one after another; the timeout and exception
                // handlers mark the item as failed and show the reload or error dialog.
                val deferred = viewModelScope.async {
                    withDataLoadForAsync(
                        log = this@launch.log,
                        onTimeOut = {
                            isUploadFail = true
                            showReloadMessage(context)
                        }, onException = {
                            isUploadFail = true
                            showNetworkError(errorMsg = it ?: "", context = context)
                        }
                    ) {
                        val response = uploadLicense()
                        val baseModResponse = if (response.isSuccessful) {
                            response.body() as? BaseModResponse
                        } else {
                            null
                        }
                        // Fails when the HTTP call fails, when the body is not a BaseModResponse,
                        // or when isSuccess is false; the message falls back to the HTTP status
                        // message.
                        if (baseModResponse == null || baseModResponse.isSuccess == false) {
                            isUploadFail = true
                            showNetworkError(errorMsg = baseModResponse?.msg ?: response.message(), context = context)
                        }
                    }
                }
                deferred.await()
                // For example, with three items and the second failing, only the first is removed;
                // Reload then calls uploadLicenseHandle again and it continues from the second.
                if (!isUploadFail) { //成功後再移除 上傳項目
                    paramProgress.listLoadItem.remove(option)
                }
            }
            // Hidden both on completion and after a failure, before any success state is set.
            showProgressFlow.value = false
            // Success is reported only when every item went through; after a failure
            // uploadProgress stays so that Reload can retry what is left.
            if (paramProgress.listLoadItem.isEmpty() && !isUploadFail) { //如果全部上傳成功，重置暫存資料、點亮狀態、清空上傳參數
                setUploadInfo(null)
                uploadProgress = null
                isUploadSuccess.value = true
            }
        }
    }

    /**
     * A single confirm option that only closes the dialog; it does not retry.
     */
    private fun showNetworkError(errorMsg: String, context: Context) {
        dialogMsg.value.showDialog(
            title = context.getString(R.string.error_occurred),
            content = errorMsg,
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.confirm_msg),
            )
        )
    }

    /**
     * Used on timeout; Reload re-enters uploadLicenseHandle, which resumes from the kept
     * uploadProgress.
     */
    private fun showReloadMessage(context: Context) {
        dialogMsg.value.showDialog(
            title = context.getString(R.string.title_network_error),
            content = context.getString(R.string.msg_network_error),
            firstOption = PublicMsgOption(
                optionText = context.getString(R.string.reload),
                optionAction = {
                    uploadLicenseHandle()
                }
            )
        )
    }

    /**
     * Nothing happens for a null uri or a stream that cannot be opened, and the method returns if
     * the image cannot be decoded.
     */
    fun takePhotoSuccess(context: Context, uri: Uri?) {
        uri?.let {
            val inputStream = context.contentResolver.openInputStream(it)
            inputStream?.let { stream ->
                val bitmap = BitmapFactory.decodeStream(stream)
                stream.close()
                if (bitmap == null) return

                // EXIF is read from a fresh stream
                val exif = context.contentResolver.openInputStream(it)?.use { exifStream ->
                    ExifInterface(exifStream)
                } ?: ExifInterface(stream)
                // Rotates the decoded bitmap according to its EXIF orientation before it is shown
                // for editing.
                photoData.bitmap = ImageUtils.rotateBitmapByExif(bitmap, exif, log)

                //check photo type
                val isVehiclePage = vehicleTypeList.contains(photoData.helpPager)
                if (isVehiclePage) {
                    // Maps each of the five vehicle help pages to its crop overlay; only members
                    // of vehicleTypeList reach this branch.
                    val vct = when (photoData.helpPager) {
                        ApplyHelpEnum.VehicleFrontPhoto -> VehicleCropType.Front
                        ApplyHelpEnum.VehicleLeftPhoto -> VehicleCropType.Left
                        ApplyHelpEnum.VehicleRightPhoto -> VehicleCropType.Right
                        ApplyHelpEnum.VehicleRearPhoto -> VehicleCropType.Rear
                        ApplyHelpEnum.VehicleInteriorPhoto -> VehicleCropType.Interior
                        else -> VehicleCropType.Front
                    }
                    photoData.vehicleCropType = vct
                } else {
                    // Chooses the crop frame; horizontal-frame documents are listed explicitly,
                    // and every other help page falls back to Box.
                    val cropImageType = when (photoData.helpPager) {
                        ApplyHelpEnum.PersonalHeadshot,
                        ApplyHelpEnum.PassbookAccount,
                        ApplyHelpEnum.PracticeRegistrationFront,
                        ApplyHelpEnum.PracticeRegistrationBack,
                        ApplyHelpEnum.ThirdPartyLiabilityInsurance -> {
                            CropImageType.Box
                        }

                        ApplyHelpEnum.IDCardFront,
                        ApplyHelpEnum.IDCardBack,
                        ApplyHelpEnum.DrivingLicenseFront,
                        ApplyHelpEnum.DrivingLicenseBack,
                        ApplyHelpEnum.CarLicenseBack -> {
                            CropImageType.HorizontalFrame
                        }

                        else -> {
                            CropImageType.Box
                        }
                    }
                    photoData.cropImageType = cropImageType
                }

                // popUpTo("SamplePage") removes the entries above the sample page, leaving it in
                // place; a navigation failure is sent to Crashlytics instead of crashing the app.
                viewModelScope.launch(Dispatchers.Main) {
                    runCatching {
                        navHostController?.navigate(
                            route = if (isVehiclePage) {
                                "EditVehicleConditionPhotoPage"
                            } else {
                                "EditPhotoPage"
                            }
                        ) {
                            popUpTo("SamplePage")
                        }
                    }.onFailure {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                }
            }
        }
    }

    override fun takePhoto() {
        // Only raises a flag; the UI opens the camera when it sees it.
        photoData.isTakePhoto.value = true
    }

    override fun selectPhoto() {
        // Only raises a flag; the UI opens the media picker when it sees it.
        photoData.isSelectPhoto.value = true
    }
}
