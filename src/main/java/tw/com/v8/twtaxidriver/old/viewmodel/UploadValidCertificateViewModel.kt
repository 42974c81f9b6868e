/*
 * Backs the certificate upload screens: it holds the driver's chosen photo Uris, the current
 * teaching page and the audit record, and exposes them as LiveData. getAuditSts fills
 * uploadRecordDetail from the repository, and checkSection then picks the audit entry to show for
 * one page. uploadPng reads firstImageUri, and for two pages also secondImageUri, encodes them as
 * JPEG Base64 and sends them with shareTag and the page type. The outcome comes back through
 * isUpdateSuccess and toastMsg. Setting the teaching page clears both Uris, so photos have to be
 * picked after the page is set.
 */
package tw.com.v8.twtaxidriver.old.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.model.AuditData
import tw.com.v8.twtaxidriver.model.LicAutitRsp
import tw.com.v8.twtaxidriver.model.TaxiUploadInfo
import tw.com.v8.twtaxidriver.model.UploadTeachingPage
import tw.com.v8.twtaxidriver.repository.UploadCertificateRepository
import tw.com.v8.twtaxidriver.utils.ImageUtils
import tw.com.v8.twtaxidriver.utils.PreferenceHelper
import tw.com.v8.twtaxidriver.extension.launchDataLoad

class UploadValidCertificateViewModel(
    application: Application,
    val preferenceHelper: PreferenceHelper,
    val repository: UploadCertificateRepository
) : AndroidViewModel(application) {
    private val Log = LoggerFactory.getLogger(UploadValidCertificateViewModel::class.java)
    private var isShowSlaveTitle: Boolean = false
    /**
     * Compared with "2" by isSubDrive and sent as the slave field of every upload; any other
     * value, including the default "1", counts as the main drive.
     */
    var shareTag = "1"

    /**
     * Photos picked for the current page; both are reset to null whenever setTeachingPageState
     * runs.
     */
    var firstImageUri: Uri? = null
    var secondImageUri: Uri? = null

    fun setShowSlaveTitle(slaveTitle: Boolean) {
        isShowSlaveTitle = slaveTitle
    }

    val context: Context
        get() = getApplication<TaxiApplication>().applicationContext

    private val _isLoading = MutableLiveData(false)
    private val _isUpdateSuccess = MutableLiveData(false)
    private val _toastMsg = MutableLiveData("")
    private val _uploadRecordDetail = MutableLiveData<LicAutitRsp?>(null)

    private val _clickPage = MutableLiveData<UploadTeachingPage>(UploadTeachingPage.None)
    private val _isClickTeachNextStep = MutableLiveData(false)
    private val _teachingPage = MutableLiveData<UploadTeachingPage>(UploadTeachingPage.None)


    fun setAuditSts(licAuditRsp: LicAutitRsp?) {
        _uploadRecordDetail.value = licAuditRsp
    }

    val toastMsg: LiveData<String> = _toastMsg
    val isLoading: LiveData<Boolean> = _isLoading
    val isUpdateSuccess: LiveData<Boolean> = _isUpdateSuccess
    val uploadRecordDetail: LiveData<LicAutitRsp?> = _uploadRecordDetail
    val teachingPage: LiveData<UploadTeachingPage> = _teachingPage
    val clickPage: LiveData<UploadTeachingPage> = _clickPage
    val isClickTeachNextStep: LiveData<Boolean> = _isClickTeachNextStep

    /**
     * When the slave title is on, the sub or main drive label, chosen by shareTag, is formatted
     * into the attach-drive title; otherwise the plain upload title is returned.
     */
    fun getDataUploadTitle(): String {
        var title = ""
        title = if (isShowSlaveTitle) {
            val subTitle = context.getString(
                if (isSubDrive()) R.string.upload_drive_type_sub_s else R.string.upload_drive_type_main_s
            )
            val titleFormat =
                context.getString(R.string.data_upload_attach_drive_type, subTitle)
            titleFormat
        } else {
            val d = context.getString(R.string.data_upload)
            d
        }
        return title
    }

    fun getAuditSts(sn: String, pID: String) {
        // Both the loading and the toast LiveData are handed to launchDataLoad. An HTTP success
        // whose isSuccess is not true shows its msg, or an empty string when the body or msg is
        // null; an HTTP failure shows the response message instead.
        viewModelScope.launchDataLoad(_isLoading, _toastMsg, context, Log) {
            val response = repository.getAuditSts(sn, pID)
            if (response.isSuccessful) {
                val getAuditStsInfo = response.body()
                if (getAuditStsInfo != null && getAuditStsInfo.isSuccess == true) {
                    _uploadRecordDetail.postValue(getAuditStsInfo.result)
                } else {
                    val msg = getAuditStsInfo?.msg ?: ""
                    _toastMsg.postValue(msg)
                }
            } else {
                _toastMsg.postValue(response.message())
            }
        }

    }

    fun isSubDrive(): Boolean = shareTag == "2"


    fun setDefaultImageUri() {
        firstImageUri = null
        secondImageUri = null
    }

    fun setTeachingPageState(state: UploadTeachingPage) {
        _teachingPage.value = state
        // Clearing the Uris here keeps a photo picked for one page from being uploaded under
        // another page's type.
        setDefaultImageUri()
    }


    fun setClickPageState(state: UploadTeachingPage) {
        _clickPage.value = state
    }

    fun setClickTeachPageNextPage(isClick: Boolean) {
        _isClickTeachNextStep.value = isClick
    }

    fun uploadPng(sn: String, pID: String, endDate: String?) {
        Log.debug("uploadPng start")
        viewModelScope.launchDataLoad(_isLoading, _toastMsg, context, Log) {
            // A missing Uri or a null encoding result leaves the field as an empty string, and it
            // is still sent.
            var file1Base64 = ""
            var file2Base64 = ""
            firstImageUri?.let {
                val sourceBitmap = ImageUtils.getBitmap(getApplication<Application>(), it)
                file1Base64 = ImageUtils.toJpgBase64(sourceBitmap) ?: ""
            }
            Log.debug("uploadPng file1 size: ${file1Base64.length}")

            // Only these two pages use a second photo; on every other page file2 stays empty even
            // when secondImageUri is set.
            if (_teachingPage.value == UploadTeachingPage.PracticeCertificate || _teachingPage.value == UploadTeachingPage.LiabilityInsurance) {
                secondImageUri?.let {
                    val sourceBitmap = ImageUtils.getBitmap(getApplication<Application>(), it)
                    file2Base64 = ImageUtils.toJpgBase64(sourceBitmap) ?: ""
                }
            }
            Log.debug("uploadPng file2 size: ${file2Base64.length}")

            val ti = TaxiUploadInfo(
                cId = sn,
                pKey = pID,
                type = _teachingPage.value?.type.orEmpty(),
                date = endDate,
                slave = shareTag,
                file1 = file1Base64,
                file2 = file2Base64
            )
            val response = repository.uploadCertificatePhoto(ti)
            if (response.isSuccessful) {
                val baseModResponse = response.body()
                if (baseModResponse != null && baseModResponse.isSuccess == true) {
                    Log.debug("uploadPng ok")
                    // This stays true until updateStateInit sets it back to false.
                    _isUpdateSuccess.postValue(true)
                    _toastMsg.postValue(context.getString(R.string.data_uploaded))
                } else {
                    val msg = baseModResponse?.msg ?: ""
                    Log.debug("uploadPng not ok: $msg")
                    _toastMsg.postValue(msg)
                }
            } else {
                Log.debug("uploadPng fail: ${response.message()} code ${response.code()}")
                _toastMsg.postValue(response.message())
            }
        }
    }

    /**
     * 依頁面取得審核資料，審核中的資料有日期時優先回傳
     */
    fun checkSection(
        info: LicAutitRsp?,
        isSubDrive: Boolean,
        page: UploadTeachingPage
    ): AuditData? {
        // isSubDrive selects the slave or the master pair of records: the approved one (AuditOK)
        // and the one under review (Auditing). For the given page, the matching field is taken
        // from each of them. Pages outside the four listed leave both fields null, so the result
        // is null, and a null info also gives null.
        val slave = info?.run {
            val masterDetail = if (isSubDrive) slaveAuditOK else masterAuditOK
            val slaveDetail = if (isSubDrive) slaveAuditing else masterAuditing

            var masterDetailData: AuditData? = null
            var slaveDetailData: AuditData? = null

            when (page) {
                UploadTeachingPage.PracticeCertificate -> {
                    masterDetailData = masterDetail?.licReg
                    slaveDetailData = slaveDetail?.licReg
                }

                UploadTeachingPage.DriverLicense -> {
                    masterDetailData = masterDetail?.drvrLic
                    slaveDetailData = slaveDetail?.drvrLic
                }

                UploadTeachingPage.VehicleLicense -> {
                    masterDetailData = masterDetail?.vehLic
                    slaveDetailData = slaveDetail?.vehLic
                }

                UploadTeachingPage.LiabilityInsurance -> {
                    masterDetailData = masterDetail?.thirdParty
                    slaveDetailData = slaveDetail?.thirdParty
                }

                else -> {
                }
            }

            // 判斷最終要回傳哪個 slave
            when {
                masterDetailData == null && slaveDetailData == null -> null
                // The entry under review wins only when it carries a date. For example, an
                // auditing licReg whose date is null falls back to the approved licReg, which may
                // itself be null.
                slaveDetailData != null && slaveDetailData.date != null -> slaveDetailData
                else -> masterDetailData
            }
        }
        return slave
    }

    fun updateStateInit() {
        // Resets the flag so that a later success on another upload can be observed again as a
        // change.
        _isUpdateSuccess.value = false
    }

    fun toastMsgInit() {
        _toastMsg.value = ""
    }

    fun setToastMsg(msg: String) {
        _toastMsg.value = msg
    }
}
