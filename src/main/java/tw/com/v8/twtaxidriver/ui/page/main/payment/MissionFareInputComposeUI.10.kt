package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.page.main.SignType
import tw.com.v8.twtaxidriver.ui.page.main.waitP4D12
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.payment.MissionFareInputCheck
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod

//計費重送
@Composable
fun CheckFareReSend(
    jobID: String?,
    fareState: FareState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    coroutineScope: CoroutineScope,
    keyboardController: SoftwareKeyboardController?
) {
    val paymentState = fareState.paymentState

    //計費重送進度提示
    if (paymentState.isReSendingFare) {
        MessageProgressDialog(stringResource(R.string.fare_resending))
    }

    //需要重送計費
    if (paymentState.isNeedReSendFare) {
        // Both flags are cleared while composing, so this branch runs once per request; left set,
        // every recomposition would show the resend dialog again.
        paymentState.isNeedReSendFare = false
        paymentState.isReSendingFare = false

        keyboardController?.hide()

        //詢問是否重送
        mainBottomSheetDialogState.showReSendFeeDialog(paymentState.inputFare, {
            paymentState.isReSendingFare = true
            // Any earlier check coroutine is cancelled first so only one check runs. The new one
            // is parented to its own SupervisorJob, so cancelling coroutineScope does not stop it;
            // only cancelMissionFareInputJob does.
            paymentState.cancelMissionFareInputJob()

            //初始化計費驗證實體
            paymentState.missionFareInputCheck = MissionFareInputCheck(paymentState.inputFare)

            //開啟協程檢查計費驗證
            paymentState.missionFareInputJob = coroutineScope.launch(SupervisorJob()) {
                checkFareReSendJob(paymentState)
            }

            //重新發送計費
            fareState.jobDeterminePrice(jobID, paymentState.inputFare)
        })
    }
}


//檢查p4d12回饋
@Composable
fun CheckP4D12StateUI(
    context: Context,
    mainPageState: MainPageState,
    fareState: FareState
) {
    //check wine sign
    CheckWineCompleteSign(mainPageState, fareState)

    //等待p4d12回覆
    if (fareState.paymentState.isNeedWaitP4D12) {
        // The flag is cleared before waiting, so waitP4D12 starts once per request and not on
        // every recomposition.
        fareState.paymentState.isNeedWaitP4D12 = false

        //等待check支付方式交易結果
        waitP4D12(context, mainPageState, fareState, fareState.paymentState.isNeedWaitCheckApplePay)
        // The Apple Pay flag is read by the call above, then cleared so the next wait does not
        // inherit it.
        fareState.paymentState.isNeedWaitCheckApplePay = false
    }

    //等待交易結果提示
    if (fareState.paymentState.isCheckP4D12) {
        MessageProgressDialog(stringResource(R.string.transaction_progress_and_wait))
    }
}


@Composable
fun CheckWineCompleteSign(mainPageState: MainPageState, fareState: FareState) {
    if (fareState.paymentState.isNeedOpenWineSignature) {
        // This is the same one-shot pattern: the flag is cleared before navigating so the
        // signature page opens only once.
        fareState.paymentState.isNeedOpenWineSignature = false

        mainPageState.signCanvasToolInfo.init()

        //回第一頁並進入簽章頁
        mainPageState.navController.apply {
            // This pops back to the start page but keeps it, and launchSingleTop stops a second
            // signature page from stacking on top.
            popBackStack(graph.startDestinationId, false)
            navigate("Signature/${SignType.ChauffeurComplete.type}") {
                launchSingleTop = true
            }
        }
    }
}




//QRCode支付方式
fun qrcodeShow(
    jobID: String,
    payType: Int,
    fareState: FareState,
    keyboard: SoftwareKeyboardController?,
    fareInputAmount: String,
    fareInputPayType: String,
    mainBottomSheetDialogState: MainBottomSheetDialogState
){
    fareState.fareInputAmount = fareInputAmount

    //詢問是否完車
    fareState.jobChangedConfirmForNotJobLaunchTran(jobID, fareInputAmount, payType)

    //收起鍵盤
    keyboard?.hide()

    //顯示等待付款Dialog
    mainBottomSheetDialogState.showQRDialog(fareInputAmount, fareInputPayType, fareState::qrCodeDialogCancelCallback)
}

//其他支付方式確認
fun otherPaymentConfirmShow(
    context: Context,
    job: Job,
    fareState: FareState,
    fareInputAmount: String,
    fareInputPayType: String,
    selectPaymentMethod: PaymentMethod,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    viewModel: MainViewModel
){
    //收起鍵盤
    keyboard?.hide()
    fareState.fareInputAmount = fareInputAmount
    mainBottomSheetDialogState.showPayDialog(fareInputAmount, fareInputPayType) {
        // Payment methods not listed here do nothing after the dialog is confirmed.
        when (selectPaymentMethod) {
            is PaymentMethod.CashOrOther, is PaymentMethod.MPos, is PaymentMethod.Bind, is PaymentMethod.ApplePayBind -> fareState.jobChangedConfirmForJobLaunchTran(
                job,
                true,
                selectPaymentMethod is PaymentMethod.ApplePayBind
            )
            is PaymentMethod.TapToPay -> {//測試tap to pay
                // toInt() throws if the amount is blank or has non-digits, so fareInputAmount must
                // already be a plain integer string.
                fareState.testT2P(context, fareInputAmount.toInt(), job)
            }
            is PaymentMethod.PaperSignature -> {//paper signature
                PublicMsgManager.addBasicMsg(
                    PublicMsg.createMsg(
                        context.getString(R.string.paper_signature_confirm),
                        context.getString(R.string.please_confirm_received_paper_signature),
                        false,
                        PublicMsgOption(context.getString(R.string.yes)) { fareState.paperSignatureConfirm(job) },
                        PublicMsgOption(context.getString(R.string.no))
                    )
                )
            }
            is PaymentMethod.RallaRio -> {
                // A null job id is sent as an empty string.
                fareState.jobChangedConfirmForNotJobLaunchTran(
                    job.id ?: "",
                    fareInputAmount,
                    selectPaymentMethod.code
                )

                viewModel.fareState.rallarioIcerPay(fareInputAmount.toInt())
            }
            is PaymentMethod.Mid -> {
                //Mid付款方式
                fareState.jobChangedConfirmForNotJobLaunchTran(
                    job.id ?: "",
                    fareInputAmount,
                    selectPaymentMethod.code
                )

                // The flag is set before the request, so it is already true when the request
                // starts.
                viewModel.payingByMID = true
                viewModel.fareState.sendPID20(fareInputAmount.toInt(), 0)
            }

            else -> {}
        }
    }
}
