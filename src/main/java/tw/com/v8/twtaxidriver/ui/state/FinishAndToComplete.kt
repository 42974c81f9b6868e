package tw.com.v8.twtaxidriver.ui.state

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.state.common.CommonMsgInfo

private fun finishAndToComplete(hasDiffAMT: Boolean, context: Context, state: FareState) {
    // The mismatch message is queued only when hasDiffAMT is false. Navigation back to Main and
    // the P4D11 check happen either way.
    if (!hasDiffAMT){
        PublicMsgManager.addCommonMsg(
            CommonMsgInfo.createMsg(
                context.getString(
                    R.string.wrong_amount
                ), context.getString(R.string.msg_error_amount_diff)
            )
        )
    }
    state.viewModel.changeMandatoryNavigateName("Main", "money not same")
    state.paymentState.needCheckP4D11 = true
}
