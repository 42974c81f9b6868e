package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.grayEDEEEF
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

fun LazyListScope.foodPaymentHead(
    paymentState: PaymentState,
    topPadding: Dp
) {
    // These item keys must be unique within the list, so each of these functions can be added only
    // once per list.
    item(key = "foodPaymentHead") {
        Text(
            text = stringResource(R.string.title_sub_fare_input_food_delivery),
            modifier = Modifier.padding(top = topPadding),
            color = grayBDBDBD,
            fontSize = fontFormat.normalFareTitleDp.dpToSp(),
            fontWeight = fontFormat.normalFareTitleWeight
        )
        Text(
            text = "$${paymentState.foodFarePrice}",
            modifier = Modifier.padding(bottom = 5.dp),
            color = white,
            fontSize = fontFormat.fixedFareDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Card(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = grayEDEEEF
        ) {}
        Text(
            text = stringResource(R.string.food_delivery_wording),
            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
            color = redEB3B21,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
            fontSize = 18.dp.dpToSp(),
            maxLines = 3
        )
    }
}

fun LazyListScope.foodPaymentArea(
    viewModel: MainViewModel,
    paymentState: PaymentState,
    keyboard: SoftwareKeyboardController?,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    fareState: FareState,
    topPadding: Dp,
    isShowBottomLine: Boolean
) {
    item(key = "foodPaymentArea") {
        // Food delivery only offers QR code payment
        val parentPaymentList = arrayListOf<PaymentMethod>()
        parentPaymentList.add(PaymentMethod.Qrcode())
        SimplePaymentMethodSelect(
            state = paymentState,
            parentPayMethodList = parentPaymentList,
            topPadding = topPadding,
            isShowBottomLine = isShowBottomLine,
            actionPayment = { action ->
                when (action) {
                    is PaymentAction.SelectQrcodeMethod -> {
                        // Cash and enterprise are cleared whether QR is being selected or
                        // deselected, so they never stay selected together with QR.
                        keyboard?.hide()
                        paymentState.isSelectCash = false
                        paymentState.isSelectEnterprise = false
                        if (action.isSelect) {
                            // The QR price is requested before LinePay is marked selected; the
                            // enterprise account is then loaded in the view model's scope.
                            paymentState.requestQrcodePrice()
                            paymentState.isSelectLinePay = true
                            viewModel.mainViewModelScopePageAction {
                                paymentState.getLinePayEnterpriseAccount()
                            }
                        } else {
                            // Deselecting drops the QR state and reloads the sub payment list.
                            paymentState.resetQrcode()
                            viewModel.mainViewModelScopePageAction {
                                paymentState.getSubPaymentList()
                            }
                        }
                    }
                    is PaymentAction.ChangeQrcodePrice -> {
                        val price = action.price
                        when {
                            price == null -> {
                                paymentState.qrcodePrice = null
                                // Changing the price resets the tip to the first entry of
                                // foodFareTips, which must not be empty or this throws.
                                fareState.foodFareTip = paymentState.foodFareTips[0].tip
                            }
                            // Over the limit the field is cleared to an empty string rather than
                            // null, QR scanning is blocked and the error dialog opens; the tip is
                            // left as it was.
                            price > CommonAction.maxPrice -> {
                                paymentState.isAllowScanQrcode = false
                                paymentState.qrcodePrice = ""
                                paymentState.openPriceErrorDialog(mainBottomSheetDialogState)
                            }
                            else -> {
                                paymentState.qrcodePrice = price
                                fareState.foodFareTip = paymentState.foodFareTips[0].tip
                            }
                        }
                        // Runs after every branch, so an old inline error is cleared even when the
                        // dialog opens.
                        paymentState.priceErrorMessage = null
                    }
                    is PaymentAction.SelectLinePayAccount -> {
                        // A null account is ignored, so the previous selection stays.
                        action.account?.let { paymentState.selectedQrcodeAccount = it }
                    }
                    else -> {}
                }
            }
        )
    }
}

fun LazyListScope.foodPaymentDriverInfo() {
    item(key = "foodPaymentDriverInfo") {
        Text(
            text = stringResource(R.string.driver_info_wording),
            modifier = Modifier.padding(16.dp),
            color = white,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Normal,
            maxLines = Integer.MAX_VALUE
        )
    }
}
