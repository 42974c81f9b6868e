package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context

class PersonDataStateHandler(
    private val viewModel: TaxiApplyViewModel,
    private val context: Context
) : (PersonDataUiState) -> Unit {
    override fun invoke(state: PersonDataUiState) {
        // Only VERIFYING shows the person-data verifying tip; every other state is ignored.
        when (state) {
            PersonDataUiState.VERIFYING -> {
                viewModel.showVerifyingTipsMessage(
                    TaxiDataOption.PersonData,
                    context
                )
            }

            else -> { /* 無操作 */
            }
        }
    }
}
