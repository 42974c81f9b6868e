/*
 * Sets the shared city-selection flag to true; calling it again keeps it true.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.runtime.MutableState

private class PersonalDataWriterOpenCityAction(
    private val isSelectCity: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSelectCity.value = true
    }
}
