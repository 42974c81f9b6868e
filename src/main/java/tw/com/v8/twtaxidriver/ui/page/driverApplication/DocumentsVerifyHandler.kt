/*
 * Maps the personal headshot's verification state to a UI reaction. VERIFYING shows the view
 * model's verifying tip. ERROR shows a dialog whose next-step button opens the sample page. NONE
 * opens the sample page directly.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

/**
 * 個人大頭照驗證狀態處理器
 */
class DocumentsVerifyHandler(
    private val viewModel: TaxiApplyViewModel,
    private val context: Context,
    private val pageState: CommonApplyPageState
) : (DocumentsVerifyState) -> Unit {
    override fun invoke(state: DocumentsVerifyState) {
        // States other than these three fall through to a no-op.
        when (state) {
            DocumentsVerifyState.VERIFYING ->
                viewModel.showVerifyingTipsMessage(
                    TaxiDataOption.SelfPhoto,
                    context
                )

            // The dialog's action is PersonalHeadshotNavAction, so confirming leads to the same
            // helpPager setup and SamplePage navigation as the NONE branch.
            DocumentsVerifyState.ERROR -> viewModel.dialogMsg.value.showDialog(
                context.getString(R.string.cause),
                viewModel.getSelfPhotoErrorMsg(),
                PublicMsgOption(
                    context.getString(R.string.next_step),
                    PersonalHeadshotNavAction(viewModel, pageState)
                )
            )
            DocumentsVerifyState.NONE -> {
                // helpPager is set on the shared view model before navigating, so the value is
                // already in place when SamplePage is composed.
                viewModel.photoDataRef.helpPager = ApplyHelpEnum.PersonalHeadshot
                pageState.navController.navigate("SamplePage")
            }

            else -> { /* 無操作 */
            }
        }
    }
}
