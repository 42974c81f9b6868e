/*
 * Exposes model.getCityData as a suspending invoke operator, callable like a function.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

private class CityDataFetcher(
    private val model: ChauffeurApplyViewModel
) {

    suspend operator fun invoke() = model.getCityData()
}
