/*
 * Opens the district picker when the view model has a district list; otherwise it posts a
 * localized prompt to the toast flow.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.fenrelio.twtaxidriver.R

private class PersonalDataWriterOpenDistrictAction(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context,
    private val isSelectDistrict: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Districts are only loaded once a city has been chosen
        when (viewModel.districtList == null) {
            // Only null blocks the picker; an empty list still opens it.
            true -> viewModel.toastMsgFlow.value = context.getString(R.string.please_select_city_first)
            else -> isSelectDistrict.value = true
        }
    }
}
