/*
 * Lets a driver supply one or two certificate photos, optionally with a date, and submits them
 * through an activity-scoped view model. `selectMethod` offers take or select. The subclass then
 * launches one of the four camera or gallery launchers. Each result goes to the front or back crop
 * launcher, and a successful crop stores its uri in the view model and hands it to the subclass.
 * Dates are picked one part at a time with `selectNumbers`, and the subclass stores them in
 * `year`, `month` and `date`. `submitDataUpload` validates those and the photos before uploading.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.NumberPicker
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.options
import java.util.Calendar
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.old.contract.CustomSelectPictureContract
import tw.com.v8.twtaxidriver.old.contract.CustomTackPictureContract
import tw.com.v8.twtaxidriver.old.viewmodel.UploadPhotoType
import tw.com.v8.twtaxidriver.old.viewmodel.UploadValidCertificateViewModel
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

abstract class UploadBasePhotoFragment : Fragment() {
    private val Log: Logger = LoggerFactory.getLogger(UploadBasePhotoFragment::class.java)

    protected val viewModel: UploadValidCertificateViewModel by activityViewModels()
    /**
     * The dialog index maps straight into this list, so its order decides which row triggers which
     * action.
     */
    private val selectPhotoMethodList = listOf(UploadSelectMethod.TakePhoto, UploadSelectMethod.SelectPhoto)
    /**
     * A value of -1 means that part has not been chosen. `year` holds the calendar year minus
     * 1911, and `selectNumbers` adds 1911 back before using it.
     */
    protected var year: Int = -1
    protected var month: Int = -1
    protected var date: Int = -1

    protected abstract fun checkHaveUploadPhoto(): Boolean
    protected abstract fun bindFirstPhotoUri(uri: Uri)
    protected abstract fun bindSecondPhotoUri(uri: Uri)
    protected abstract fun takePhoto(photoType: UploadPhotoType)
    protected abstract fun selectPhoto(photoType: UploadPhotoType)
    protected abstract fun selectNumberOk(type: UploadSelectDate, value: Int)
    protected abstract fun getRequestedSize(): Int
    protected abstract fun isNeedCheckDate(): Boolean

    // The camera contracts' uris are saved with the fragment, so a result reaching a recreated
    // fragment still finds its photo.
    private val takePhotoContract = CustomTackPictureContract()
    private val takeBackPhotoContract = CustomTackPictureContract()

    /**
     * A null result (nothing captured) or a detached fragment ends the flow without cropping.
     */
    protected val getPhotoContent = registerForActivityResult(takePhotoContract) {
        if (context != null && it != null) {
            cropNewPhoto.launch(getCropOption(it, getRequestedSize()))
        }
    }

    protected val getBackPhotoContent = registerForActivityResult(takeBackPhotoContract) {
        if (context != null && it != null) {
            cropBackNewPhoto.launch(getCropOption(it, getRequestedSize()))
        }
    }

    /**
     * Gallery picks feed the same front crop as the camera, so both end up as the first image.
     */
    protected val selectPhotoContent = registerForActivityResult(CustomSelectPictureContract()) {
        if (context != null && it != null) {
            cropNewPhoto.launch(getCropOption(it, getRequestedSize()))
        }
    }

    protected val selectBackPhotoContent = registerForActivityResult(CustomSelectPictureContract()) {
        if (context != null && it != null) {
            cropBackNewPhoto.launch(getCropOption(it, getRequestedSize()))
        }
    }

    /**
     * Only a successful crop is kept. `uriContent` is taken as non-null, and it is stored in the
     * shared view model before the subclass binds it.
     */
    private val cropNewPhoto = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            viewModel.firstImageUri = result.uriContent
            bindFirstPhotoUri(result.uriContent!!)
        }
    }

    private val cropBackNewPhoto = registerForActivityResult(CropImageContract()) { result ->
        if (result.isSuccessful) {
            viewModel.secondImageUri = result.uriContent
            bindSecondPhotoUri(result.uriContent!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On first creation there is no bundle, so both output uris stay null.
        takePhotoContract.outputUri = savedInstanceState?.getParcelable("takePhotoUri")
        takeBackPhotoContract.outputUri = savedInstanceState?.getParcelable("takeBackPhotoUri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("takePhotoUri", takePhotoContract.outputUri)
        outState.putParcelable("takeBackPhotoUri", takeBackPhotoContract.outputUri)
    }

    /**
     * The requested size is used for both width and height, while the aspect ratio stays free. The
     * output is JPEG at quality 80.
     */
    private fun getCropOption(uri: Uri, requestedSize: Int): CropImageContractOptions {
        return options(uri) {
            this.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
            this.setRequestedSize(requestedSize, requestedSize)
            this.setMultiTouchEnabled(true)
            this.setFixAspectRatio(false)
            this.setCenterMoveEnabled(true)
            this.setShowCropOverlay(true)
            this.setGuidelinesColor(Color.WHITE)
            this.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
            this.setOutputCompressQuality(80)
        }
    }

    @SuppressLint("CheckResult")
    protected fun selectMethod(photoType: UploadPhotoType) {
        context?.let { ctx ->
            val options = selectPhotoMethodList

            MaterialDialog(ctx).show {
                listItems(items = options.map { getString(it.titleRes) }) { dialog, index, text ->
                    options[index].also { method -> onSelectType(photoType, method) }
                }
            }
        }
    }

    private fun onSelectType(photoType: UploadPhotoType, method: UploadSelectMethod) {
        if (method == UploadSelectMethod.TakePhoto) {
            takePhoto(photoType)
        } else if (method == UploadSelectMethod.SelectPhoto) {
            selectPhoto(photoType)
        }
    }

    /**
     * Shows a number picker for one date part, preselecting `value` or today's part when `value`
     * is -1. Only the confirm button reports the picked number back through `selectNumberOk`.
     */
    protected fun selectNumbers(type: UploadSelectDate, value: Int) {
        // Dialog
        val builder = AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog)
        val numberPicker = NumberPicker(context)
        builder.setView(numberPicker)
        builder.setTitle(getString(type.titleRes))

        val calendar = Calendar.getInstance()

        when (type) {
            UploadSelectDate.Year -> {
                // For example, in 2024 this gives 113, so the picker spans 113 to 116.
                val currentYear = calendar.get(Calendar.YEAR) - 1911
                numberPicker.maxValue = currentYear + 3
                numberPicker.minValue = currentYear
                numberPicker.value = if (value == -1) currentYear else value
            }
            UploadSelectDate.Month -> {
                val currentMonth = calendar.get(Calendar.MONTH) + 1
                numberPicker.maxValue = 12
                numberPicker.minValue = 1
                numberPicker.value = if (value == -1) currentMonth else value
            }
            UploadSelectDate.Date -> {
                val currentDate = calendar.get(Calendar.DATE)
                // The day range follows the chosen month; it is 1 to 31 while no month is chosen.
                numberPicker.maxValue = if (month == -1) 31 else {
                    // With year 113 and month 2, the calendar is set to February 2024, so the
                    // maximum is 29.
                    if (year != -1) calendar.set(Calendar.YEAR, year + 1911)
                    // Setting the day to 1 before the month keeps a current day such as 31 from
                    // rolling the calendar into the following month.
                    calendar.set(Calendar.DATE, 1)
                    calendar.set(Calendar.MONTH, month - 1)
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                }
                numberPicker.minValue = 1
                numberPicker.value = if (value == -1) currentDate else value
            }
        }

        // Dismissing the dialog any other way leaves the stored value unchanged.
        builder.setPositiveButton(getString(R.string.confirm)) { _, _ ->
            selectNumberOk(type, numberPicker.value)
        }
        builder.show()
    }

    /**
     * The checks run in order: photos present, then all three date parts chosen, then the date not
     * before today. Each failure posts a toast and stops.
     */
    protected fun submitDataUpload() {
        if (!checkHaveUploadPhoto()) {
            viewModel.setToastMsg(getString(R.string.take_photo_or_upload_photo))
            return
        }

        if (isNeedCheckDate()) {
            if (year == -1 || month == -1 || date == -1) {
                viewModel.setToastMsg(getString(R.string.please_select_valid_date))
                return
            } else if (isBeforeTodaySelectDate()) {
                viewModel.setToastMsg(getString(R.string.select_valid_date_must_not_less_today))
                return
            }
        }

        // If the context or the stored driver is missing, nothing is uploaded. A null team id or
        // account is sent as an empty string.
        context?.let { ctx ->
            PreferenceHelper(ctx).getDriver()?.also { driver ->
                val uploadDate = if (isNeedCheckDate()) {
                    getUploadDateFormat(year, month, date)
                } else null

                viewModel.uploadPng(driver.teamId ?: "", driver.account ?: "", uploadDate)
            }
        }
    }

    /**
     * Compares year, then month, then day against today, using the same minus-1911 year. Today
     * itself is not before. With today as 113/5/10, a choice of 113/5/9 returns true, while
     * 113/6/1 returns false.
     */
    private fun isBeforeTodaySelectDate(): Boolean {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR) - 1911

        if (year < currentYear) {
            return true
        }

        val currentMonth = calendar.get(Calendar.MONTH) + 1
        if (year == currentYear && month < currentMonth) {
            return true
        }

        val currentDate = calendar.get(Calendar.DATE)
        if (year == currentYear && month == currentMonth && date < currentDate) {
            return true
        }

        return false
    }

    /**
     * The layout of the text comes from the `date_format` string resource. The year passed in
     * keeps its minus-1911 value.
     */
    protected fun getUploadDateFormat(year: Int, month: Int, date: Int): String {
        return getString(R.string.date_format, year, month, date)
    }
}
