package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

internal class PersonDataStateHandler(
    private val viewModel: ChauffeurApplyViewModel,
    private val context: Context
    ): (PersonDataUiState) -> Unit {
    /**
     * Only VERIFYING shows a tip; all other states are ignored without navigating.
     */
    override fun invoke(state: PersonDataUiState) {
        when(state) {
            PersonDataUiState.VERIFYING -> viewModel.showVerifyingTipsMessage(ChauffeurDataOption.PersonData, context)
            else -> {}
        }
    }
}
