/*
 * Keeps the notification boxes as Compose state and loads them, along with licence and member
 * data, from the dispatch web API. fetchNoticeList reads the current driver and launches an IO
 * coroutine in the caller's scope. It then replaces the box list from the response and passes the
 * licence notice, the auth value and, for drivers not of the sub-drive type, a member summary back
 * through the caller's callbacks. It may also queue one expiry message. closeMsg drops one box by
 * position, and exceptions inside the coroutine go to a shared handler that logs them.
 */
package tw.com.v8.twtaxidriver.repository

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.Gson
import java.util.UUID
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.model.LicenseNoticeInfo
import tw.com.v8.twtaxidriver.model.MsgUiBox
import tw.com.v8.twtaxidriver.ui.page.main.TaxiMemberInfo
import tw.com.v8.twtaxidriver.ui.page.main.setInfoValueMask
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class MainApiRepository(private val preferenceHelper: PreferenceHelper, private val uploadCertificateRepository: UploadCertificateRepository, val dispatchWebApiRepository: DispatchWebApiRepository, val applyRepository: ApplyRepository) {

    /**
     * Compose snapshot state, so observers recompose only when a new list is assigned; both
     * methods here replace the whole list rather than mutating it.
     */
    var notificationMsgList by mutableStateOf(listOf<MsgUiBox>())

    /**
     * Rebuilds the list without the entry at removeIndex. With three boxes and removeIndex 1,
     * boxes 0 and 2 remain. An index outside 0 until size matches nothing, so the content stays
     * the same, though a new list is still assigned.
     */
    fun closeMsg(removeIndex: Int) {
        val msgList: MutableList<MsgUiBox> = mutableListOf()
        notificationMsgList.forEachIndexed { i, msgBox ->
            if (removeIndex != i) {
                msgList.add(msgBox)
            }
        }
        notificationMsgList = msgList
    }

    fun fetchNoticeList(
        context: Context, viewModelScope: CoroutineScope,
        sessionId: String,
        gotoPersonPage: () -> Unit,
        setNoticeDataForTaxi: (
            TaxiMemberInfo,
            LicenseNoticeInfo?
        ) -> Unit,
        setAspxAuthData: (String) -> Unit,
        onLicenseNoticeReceived: (LicenseNoticeInfo?) -> Unit
    ) {
        // With no current driver the method returns at once and none of the callbacks run.
        val driver = ApplicationStateManager.driver ?: return
        // The callbacks below are invoked from this IO coroutine, not from the caller's thread.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            log.info(
                "fetchNoticeList teamId: ${driver.teamId}" +
                        " account: " + "${driver.account}" +
                        " phone: " + "${driver.phone}"
            )
            // body() is null for a non-2xx response.
            val body =
                dispatchWebApiRepository.getNoticeList(
                    driver.teamId.orEmpty(),
                    driver.account.orEmpty(),
                    driver.phone.orEmpty(),
                    sessionId
                ).body()
            log.info("fetchNoticeList get: " + Gson().toJson(body))
            // Only an explicit false stops here; a null body or a null isSuccess goes on, with
            // every result field then read as null.
            if (body?.isSuccess == false) {
                return@launch
            }

            val noticeList = body?.result?.noticeList
            val uiList = mutableListOf<MsgUiBox>()
            noticeList?.forEach {
                // Each box gets a random id from the UUID's high 64 bits, so the same notice gets
                // a fresh id on every fetch.
                uiList.add(MsgUiBox(msgBox = it, id = UUID.randomUUID().mostSignificantBits))
                // Only set inside the loop, so an empty or null notice list keeps the previous
                // boxes. A copy is set, as the loop goes on adding to uiList.
                notificationMsgList = uiList.toList()
            }
            val taxiMemberInfo: TaxiMemberInfo?
            val currentDriver = ApplicationStateManager.driver
            // The driver is read again instead of reusing driver; if it is now null, isSubDrive is
            // false and no member info is built.
            val isSubDrive = currentDriver?.driverType == Driver.DriverType.SUB_DRIVE

            val licenseNoticeInfo: LicenseNoticeInfo? = body?.result?.licenseNoticeInfo
            val result = body?.result
            // These two callbacks run for every response that was not aborted, even when result is
            // null, in which case the auth value falls back to an empty string.
            onLicenseNoticeReceived(licenseNoticeInfo)
            setAspxAuthData(result?.aspxAuth ?: "")
            if (!isSubDrive) {
                taxiMemberInfo = if (currentDriver != null) {
                    // The account is masked through setInfoValueMask, and carModel joins brand and
                    // type with a space, so with both missing it is a single space.
                    TaxiMemberInfo(
                        masterName = result?.masterName,
                        masterPic = result?.masterPic,
                        slaveName = result?.slaveName,
                        slavePic = result?.slavePic,
                        account = setInfoValueMask(currentDriver.account),
                        carNumber = currentDriver.carLicense,
                        carColor = currentDriver.carColor,
                        carModel = currentDriver.carBrand.orEmpty() + " " + currentDriver.carType.orEmpty(),
                        driverName = currentDriver.getPersonalNameAndTeamId()
                    )
                } else {
                    null
                }
                if (taxiMemberInfo != null ) {
                    setNoticeDataForTaxi(taxiMemberInfo, licenseNoticeInfo)
                }
            }

            licenseNoticeInfo?.let { info ->
                if (info.isPopup == true) {
                    // Sub-drive drivers are checked against four notices and others against three.
                    // Null entries never match, because of the safe call.
                    val checkTarget = if (isSubDrive) {
                        listOf(info.fNotice, info.gNotice, info.nNotice, info.mNotice)
                    } else {
                        listOf(info.thirdParty, info.licReg, info.licRegSub)
                    }

                    // Expired wins: if any checked notice is expired the title says so, even when
                    // another notice only will overdue. At most one message is queued per fetch.
                    val expiredNotice: LicenseNotice? = checkTarget.firstOrNull {
                        it?.expired == ExpiredState.Expired
                    }
                    val willOverdueNotice = checkTarget.firstOrNull {
                        it?.expired == ExpiredState.WillOverdue
                    }

                    if (expiredNotice != null || willOverdueNotice != null) {
                        val title = if (expiredNotice != null) {
                            context.getString(R.string.license_has_expired)
                        } else {
                            context.getString(R.string.license_is_about_to_expire)
                        }
                        PublicMsgManager.addBasicMsg(
                            PublicMsg.createMsg(
                                title = title,
                                msg = context.getString(R.string.license_expired_msg),
                                firstOption = PublicMsgOption(context.getString(R.string.go_to_page)) {
                                    // Only the first option has an action; the second is built
                                    // without one.
                                    gotoPersonPage()
                                },
                                secondOption = PublicMsgOption(context.getString(R.string.next_time))
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Created on first use. It only logs, so a failure such as an exception from getNoticeList
     * ends the coroutine without calling any of the callbacks.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                this@MainApiRepository.log.error("coroutineExceptionHandler ${exception.message}")
            }
        }
    }
}
