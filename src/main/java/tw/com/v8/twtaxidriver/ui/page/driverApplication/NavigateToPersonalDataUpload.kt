/*
 * Asks the view model to navigate to the personal-data upload route.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

suspend inline fun navigateToPersonalDataUpload(
    model: TaxiApplyViewModel,
) {
    model.navigateRoute("PersonalDataUpload")
}
