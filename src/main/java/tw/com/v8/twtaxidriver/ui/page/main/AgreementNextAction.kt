/*
 * Runs the next-step action for an agreement page, chosen by agreement type: each handled case
 * resets the state the next page reads, then navigates to that page's route. Any other type does
 * nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.navigation.NavHostController
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState

/**
 * 點擊下一步要執行的動作
 * */
internal class AgreementNextAction(
    private val agreementType: AgreementType,
    private val missionPageState: MissionPageState,
    private val appState: MainPageState,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        when (agreementType) {
            AgreementType.Chauffeur -> {
                // Reset the agreement inputs and the vehicle canvas before opening inspection, so
                // that page starts blank.
                missionPageState.agreementInputInit()

                appState.vehicleCanvasToolInfo.init()
                navController.navigate("VehicleInspection")
            }

            AgreementType.ElectricityBefore -> {
                appState.signCanvasToolInfo.init()
                // The route carries the sign type value so the signature page knows which
                // signature it collects; this branch and the next navigate through appState's
                // controller, not the injected navController.
                appState.navController.navigate("Signature/${SignType.ElectricityBefore.type}")
            }

            AgreementType.ElectricityAfter -> {
                missionPageState.reportPowerInit()
                appState.navController.navigate("ReportPowerStatus")
            }

            else -> Unit
        }
    }
}
