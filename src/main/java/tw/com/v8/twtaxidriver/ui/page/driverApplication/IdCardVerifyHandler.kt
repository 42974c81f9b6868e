/*
 * Reacts to the ID card verification state. VERIFYING shows the view model's tip for the ID card.
 * ERROR and NONE both open IDCardPage. Any other state does nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * 身分證驗證狀態處理器
 */
class IdCardVerifyHandler(
    private val viewModel: TaxiApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
) : (DocumentsVerifyState) -> Unit {

    override fun invoke(state: DocumentsVerifyState) {
        when (state) {
            DocumentsVerifyState.VERIFYING ->
                viewModel.showVerifyingTipsMessage(
                    TaxiDataOption.IdCard,
                    context
                )

            // Unlike the headshot handler, an error here shows no dialog and goes straight to the
            // page.
            DocumentsVerifyState.ERROR,
            DocumentsVerifyState.NONE ->
                pageState.navController.navigate("IDCardPage")

            else -> { /* 無操作 */
            }
        }
    }
}
