/*
 * Holds Compose-observable state for a web-view screen and builds three URLs from the stored
 * Config. Each builder rereads the Config on every call and takes one URL field. Only when that
 * field is present does it fetch the session ID and pass it to getUrlWithCompanyDomain. A missing
 * Config or field yields an empty string.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.extension.getUrlWithCompanyDomain
import tw.com.v8.twtaxidriver.model.Config
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class WebViewState(
    private val preferenceHelper: PreferenceHelper,
    private val getSessionID: () -> String
) {

    /**
     * title, isRightIcon and url are snapshot state, so assigning any of them recomposes the
     * composables that read it.
     */
    var title by mutableStateOf("")

    var isRightIcon by mutableStateOf(true)

    var url by mutableStateOf("")

    fun getReconciliationConnectUrl(): String {
        val config: Config? = preferenceHelper.getConfig()
        val checkAccountUrl = config?.checkAccountUrl
        return if (checkAccountUrl != null) {
            checkAccountUrl.getUrlWithCompanyDomain(getSessionID())
        } else ""
    }

    fun getAnnouncementInfoUrl() : String {
        val config : Config? = preferenceHelper.getConfig()
        val accountingEdiUrl = config?.accountingEdiUrl
        return if (accountingEdiUrl != null) {
            accountingEdiUrl.getUrlWithCompanyDomain(getSessionID())
        } else ""
    }

    fun getCommonParaThsrUrl() : String {
        val config : Config? = preferenceHelper.getConfig()
        val commonParaThsrUrl = config?.commonParaThsrUrl
        return if (commonParaThsrUrl != null) {
            commonParaThsrUrl.getUrlWithCompanyDomain(getSessionID())
        } else ""
    }

}
