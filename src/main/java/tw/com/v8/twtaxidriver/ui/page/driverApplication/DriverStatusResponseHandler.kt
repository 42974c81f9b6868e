/*
 * Maps a driver-status body onto the model: a null body is ignored, and otherwise the code either
 * records the application's identity and status or sends the user back to login with a reason.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import tw.com.v8.twtaxidriver.model.DriverStatusResponse
import tw.com.v8.twtaxidriver.model.TaxiCompany

internal class DriverStatusResponseHandler(private val model: TaxiApplyViewModel) {
    suspend operator fun invoke(response: DriverStatusResponse?) {
        if (response == null) {
            return
        }
        // A serStatus of 3 wins over any memStatus and ends handling with CaseClosed.
        if (response.result?.serStatus == 3) {
            model.showBackToLoginMessage(TaxiBackToLogin.CaseClosed)
            return
        }

        val memStatus = TaxiMemStatus.getMemStatusForCode(response.result?.memStatus)
        val company = response.result?.company
        when (memStatus) {
            TaxiMemStatus.Applying,
            TaxiMemStatus.Other -> {
                // Applying and Other both store serId, aspxAuth and the status; only Applying also
                // sets applyCategory.
                model.serId = response.result?.serId
                model.aspxAuth = response.result?.aspxAuth
                model.memStatusCheck = memStatus
                if (model.memStatusCheck == TaxiMemStatus.Applying) {
                    // A Taxi company gives Taxi; any other company, null included, gives
                    // MultiTaxi.
                    model.applyCategory = when (company) {
                        TaxiCompany.Taxi -> TaxiApplyCategory.Taxi
                        else -> TaxiApplyCategory.MultiTaxi
                    }
                }
            }

            TaxiMemStatus.OfficialMember -> {
                model.showBackToLoginMessage(TaxiBackToLogin.Approved)
            }

            // CheckIn under Chauffeur counts as RepeatApplication; every other company, null
            // included, gives ReportingToTeam.
            TaxiMemStatus.CheckIn -> {
                model.showBackToLoginMessage(
                    when (company) {
                        TaxiCompany.Chauffeur -> TaxiBackToLogin.RepeatApplication
                        else -> TaxiBackToLogin.ReportingToTeam
                    }
                )
            }

            else -> {
            }
        }
    }
}
