package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

/**
 * The personal-data row's action in the chauffeur and the taxi document lists. Only VERIFYING
 * shows a tip; all other states are ignored without navigating.
 */
internal class PersonDataStateHandler(
    private val showVerifyingTips: () -> Unit
    ): (PersonDataUiState) -> Unit {
    constructor(viewModel: ChauffeurApplyViewModel, context: Context) :
        this({ viewModel.showVerifyingTipsMessage(ChauffeurDataOption.PersonData, context) })

    constructor(viewModel: TaxiApplyViewModel, context: Context) :
        this({ viewModel.showVerifyingTipsMessage(TaxiDataOption.PersonData, context) })

    override fun invoke(state: PersonDataUiState) {
        when(state) {
            PersonDataUiState.VERIFYING -> showVerifyingTips()
            else -> {}
        }
    }
}
