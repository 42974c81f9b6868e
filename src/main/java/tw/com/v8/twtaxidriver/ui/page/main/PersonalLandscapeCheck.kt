/*
 * A function object that forwards the two Boolean flags, long-life pattern and flashlight
 * availability, in that order to viewModel.changeScreenLandscapeCheck.
 */
package tw.com.v8.twtaxidriver.ui.page.main

class PersonalLandscapeCheck(
    private val viewModel: MainViewModel
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isLongLifePattern: Boolean, isFlashLightAvailable: Boolean) {
        viewModel.changeScreenLandscapeCheck(isLongLifePattern, isFlashLightAvailable)
    }
}
