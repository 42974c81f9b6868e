/*
 * Invoking it asks the model to navigate to the PersonalDataUpload route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import kotlinx.coroutines.CoroutineScope

internal class WriteMemberInfoNavigation(
    private val model: ChauffeurApplyViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) = model.navigateRoute(
        "PersonalDataUpload"
    )
}
