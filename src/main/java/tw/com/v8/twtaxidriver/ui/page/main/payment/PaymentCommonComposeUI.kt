/*
 * Draws the shared payment-screen widgets: a grid for choosing a payment method, a dialog with the
 * result of a manual payment, and a numeric on-screen keyboard. The method grid flows through one
 * path: SimplePaymentMethodSelect splits the list into pages of six when needed,
 * getPaymentMethodRowList cuts each page into rows of three, and PaymentRowDisplay draws every row
 * as three equal slots. A tap writes the choice into PaymentState before the caller's callback
 * runs, so the callback already sees the new selection. The keyboard layout comes from the
 * file-level HorizontalKeyDisplay table. debounce keeps a single job at file level, so every
 * caller shares it and a newer call cancels any pending one.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.payment.ManualPaidInfo
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentMethod
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState
import tw.com.v8.twtaxidriver.ui.theme.*

private var debounceJob: Job? = null

/**
 * Shows a title and the payment method buttons. More than six methods turn the grid into a
 * swipeable pager of six per page, with a page indicator and, until dismissed once, a tip that
 * more methods are on other pages. The tip's dismissed flag is read from
 * paymentState.preferenceHelper once per composition and written back there when the tip is
 * closed.
 */
@Composable
fun SimplePaymentMethodSelect(
    paymentState: PaymentState,
    paymentMethodList: List<PaymentMethod>,
    modifier: Modifier = Modifier,
    disable: Boolean = false,
    topPadding: Dp = 16.dp,
    isShowBottomLine: Boolean = true,
    onPaymentMethodSelect: (PaymentMethod) -> Unit
) {
    // Keyed on the list, so a new list recomputes the flag; exactly six methods still fit on one
    // page, and seven or more switch to the pager.
    val isPaymentMultiPage by remember(paymentMethodList) { derivedStateOf { paymentMethodList.size > 6 } }

    Text(
        text = stringResource(id = R.string.choose_pay_type),
        modifier = Modifier
            .padding(start = 16.dp, top = topPadding)
            .fillMaxWidth(),
        color = gray9E9E9E,
        fontSize = fontFormat.paymentInfoTitleDp.dpToSp(),
        fontWeight = fontFormat.paymentInfoTitleWeight,
        textAlign = TextAlign.Start
    )
    // Read from preferences only when this composable first enters composition; later changes to
    // the preference made elsewhere are not picked up until it is composed anew.
    var hasShownTip by remember { mutableStateOf(paymentState.preferenceHelper.hasShownMorePayTypeTip) }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (isPaymentMultiPage) {
                // Each page holds up to six methods, for example eight methods give a page of six
                // and a page of two.
                val paymentPageList by remember(paymentMethodList) {
                    derivedStateOf {
                        paymentMethodList.chunked(6).map {
                            PaymentMethodPage(it)
                        }
                    }
                }
                // The page count is a lambda so the pager reads the current page list whenever it
                // needs the count.
                val pagerState = rememberPagerState(pageCount = {
                    paymentPageList.size
                })
                val currentPage = pagerState.currentPage
                // The remember key is the page number read during this composition, so a page
                // change recomputes this value and swaps the indicator image.
                val pagerCurrent by remember(currentPage) { derivedStateOf { pagerState.currentPage } }
                // The outer box is 158dp while the tip is still showing and 147dp once it is gone;
                // the pager itself stays 124dp tall in both cases.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(if (hasShownTip) 147.dp else 158.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(124.dp),
                        verticalAlignment = Alignment.Top
                    ) { page ->
                        val paymentPage = paymentPageList[page]
                        // Keyed on the page object, so each page builds its rows of three once and
                        // rebuilds them only when the page list changes.
                        val paymentMethodRowList by remember(paymentPage) {
                            derivedStateOf {
                                getPaymentMethodRowList(paymentPageList[page].paymentMethodList)
                            }
                        }
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Uses the same row renderer as the single-page branch, so selection
                            // and colours behave the same on every page.
                            PaymentRowDisplay(
                                paymentMethodRowList = paymentMethodRowList,
                                paymentState = paymentState,
                                disable = disable,
                                onPaymentMethodSelect = onPaymentMethodSelect
                            )
                        }
                    }
                    // Page indicator pinned to the bottom of the box, 21dp above its edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 21.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only two images exist: page 0 shows the first one, and every later page
                        // shows the second.
                        Image(
                            painter = painterResource(id = if (pagerCurrent == 0) R.drawable.ic_payment_first_index else R.drawable.ic_payment_second_index),
                            contentDescription = ""
                        )
                    }
                }
            } else {
                // With six or fewer methods no paging happens and the whole list is cut into rows
                // of three.
                val paymentMethodRowList by remember(paymentMethodList) {
                    derivedStateOf {
                        getPaymentMethodRowList(paymentMethodList)
                    }
                }
                PaymentRowDisplay(
                    paymentMethodRowList = paymentMethodRowList,
                    paymentState = paymentState,
                    disable = disable,
                    onPaymentMethodSelect = onPaymentMethodSelect
                )
            }
            if (isShowBottomLine) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(gray2E3338)
                )
            }
        }
        // Declared after the Column inside the same Box, so the tip is drawn on top of the grid;
        // the 120dp offset puts its arrow near the bottom of the 124dp pager.
        if (!hasShownTip && isPaymentMultiPage) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = 120.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_up),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
                // White tip bubble with the message on the left and a close icon on the right.
                Row(
                    modifier = Modifier
                        .offset(y = (-5).dp)  // 將提示框往上位移
                        .width(250.dp)
                        .height(38.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.more_pay_type_tip),
                        modifier = Modifier.fillMaxWidth().weight(1F),
                        color = Color.Black,
                        fontSize = 20.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.15.dp.dpToSp(),
                        textAlign = TextAlign.Right,
                        lineHeight = 30.dp.dpToSp()
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_dismiss_black),
                        contentDescription = "關閉提示",
                        modifier = Modifier
                            .size(20.dp)
                            .clickable {
                                // Stored in preferences first so the tip stays hidden the next
                                // time this screen is composed.
                                paymentState.preferenceHelper.hasShownMorePayTypeTip = true
                                // Flipping the local state hides the tip at once and shrinks the
                                // pager box from 158dp to 147dp.
                                hasShownTip = true
                            }
                    )
                }
            }
        }
    }
}


/**
 * Dialog summing up a manual payment. isResult chooses between the success look (blue,
 * manual-input title) and the failure look (red, payment-failed title plus error code and
 * message). A non-empty welfareCard.cardType marks it as a card payment, which changes the method
 * label and, on success, adds a card detail block. Each optional section appears only when its
 * value passes the check in front of it.
 */
@Composable
fun ManuallyPaymentMsgDialogUI(manualPaidInfo: ManualPaidInfo, dismissCallback: () -> Unit = {}) {
    // One colour drives both the amount line and the method line, blue on success and red on
    // failure.
    val textColor = if (manualPaidInfo.isResult) blue2369F6 else redEB3B21
    // A card payment is detected only by a non-empty card type; the payment type alone does not
    // decide it.
    val isCardPayment = !TextUtils.isEmpty(manualPaidInfo.welfareCard.cardType)
    // Back press and a tap outside both call dismissCallback, just like the button at the bottom.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        ),
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .background(white, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The title depends only on isResult.
                Text(
                    text = stringResource(id = if (manualPaidInfo.isResult) R.string.passenger_manual_input else R.string.payment_failed),
                    color = black,
                    fontSize = 20.dp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                // The total amount is passed as the format argument of the mission_money string
                // resource.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = stringResource(
                        id = R.string.mission_money,
                        manualPaidInfo.totalAmount
                    ),
                    color = textColor,
                    fontSize = fontFormat.popupPayCountTextDp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = if (isCardPayment) {
                        // For example cardType "A" with point 5 shows "A (title)", and with point
                        // 0 shows just "A"; a non-card payment shows the payment type title alone.
                        if (manualPaidInfo.welfareCard.point > 0) {
                            manualPaidInfo.welfareCard.cardType + " (" + manualPaidInfo.paymentType.title + ")"
                        } else manualPaidInfo.welfareCard.cardType
                    } else manualPaidInfo.paymentType.title,
                    color = textColor,
                    fontSize = fontFormat.popupPayTitleDp.dpToSp(),
                    fontWeight = FontWeight.Medium
                )
                // Error block, shown only when the payment failed.
                if (!manualPaidInfo.isResult) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .background(grayEEEEEE, RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(
                                id = R.string.error_code_format,
                                manualPaidInfo.errorCode
                            ),
                            color = black,
                            fontSize = 16.dp.dpToSp()
                        )
                        Text(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .fillMaxWidth(),
                            text = manualPaidInfo.errorMsg,
                            color = black,
                            fontSize = fontFormat.popupErrorTextDp.dpToSp(),
                            fontWeight = fontFormat.popupErrorTextWeight,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // Difference amount block, shown only when diffAMT is above zero; zero or negative
                // hides it.
                if (manualPaidInfo.diffAMT > 0) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .background(redFBD8D3, RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                modifier = Modifier.alignByBaseline(),
                                text = stringResource(id = R.string.card_diff),
                                color = redEB3B21,
                                fontSize = fontFormat.popupPayTextDp.dpToSp()
                            )
                            // The first "$" is a literal dollar sign and the second starts the
                            // template, so a diffAMT of 30 prints "$30".
                            Text(
                                modifier = Modifier
                                    .weight(1F)
                                    .alignByBaseline(),
                                text = "$${manualPaidInfo.diffAMT}",
                                color = redEB3B21,
                                fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                // Payer block, shown only when payerStr is neither null nor empty; it holds the
                // payer and the last three digits of the phone.
                if (!TextUtils.isEmpty(manualPaidInfo.payerStr)) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .background(grayEEEEEE, RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.payer),
                                color = gray757575,
                                fontSize = fontFormat.popupPayTextDp.dpToSp()
                            )
                            // The elvis fallback only satisfies the nullable type, because the
                            // check above already rules out null.
                            Text(
                                modifier = Modifier.weight(1F),
                                text = manualPaidInfo.payerStr ?: "",
                                color = black,
                                fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                textAlign = TextAlign.End
                            )
                        }
                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.pay_phone_last_three_digit),
                                color = gray757575,
                                fontSize = fontFormat.popupPayTextDp.dpToSp()
                            )
                            // The phone code is not checked on its own, so a missing value prints
                            // as an empty string.
                            Text(
                                modifier = Modifier.weight(1F),
                                text = manualPaidInfo.payerPhoneCode ?: "",
                                color = black,
                                fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                // Card difference block; it uses the same card_diff label as the diffAMT block, so
                // both can appear together when both values are positive.
                if (manualPaidInfo.welfareCard.diffAmount > 0) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .background(redFBD8D3, RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                modifier = Modifier.alignByBaseline(),
                                text = stringResource(id = R.string.card_diff),
                                color = redEB3B21,
                                fontSize = fontFormat.popupPayTextDp.dpToSp()
                            )
                            Text(
                                modifier = Modifier
                                    .weight(1F)
                                    .alignByBaseline(),
                                text = "$${manualPaidInfo.welfareCard.diffAmount}",
                                color = redEB3B21,
                                fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                // Card detail block, shown only for a card payment that succeeded.
                if (isCardPayment && manualPaidInfo.isResult) {
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .background(grayEEEEEE, RoundedCornerShape(12.dp))
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The points row appears only when points were used, that is point above
                        // zero.
                        if (manualPaidInfo.welfareCard.point > 0) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(id = R.string.card_point),
                                    color = gray757575,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp()
                                )
                                // Points are shown with a leading minus, for example point 5
                                // prints "- 5".
                                Text(
                                    modifier = Modifier.weight(1F),
                                    text = "- ${manualPaidInfo.welfareCard.point}",
                                    color = black,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // Unlike points, an amount of zero still shows a row; only a negative
                        // amount hides it.
                        if (manualPaidInfo.welfareCard.amount >= 0) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(id = R.string.card_amount),
                                    color = gray757575,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp()
                                )
                                Text(
                                    modifier = Modifier.weight(1F),
                                    text = "- $${manualPaidInfo.welfareCard.amount}",
                                    color = black,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // A balance point of zero is shown and a negative value hides the row.
                        if (manualPaidInfo.welfareCard.balancePoint >= 0) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(id = R.string.card_balance_point),
                                    color = gray757575,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp()
                                )
                                // The %s format just turns the value into text with its default
                                // string form.
                                Text(
                                    modifier = Modifier.weight(1F),
                                    text = String.format("%s", manualPaidInfo.welfareCard.balancePoint),
                                    color = black,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // The auto-load row appears only for a positive auto-load amount.
                        if (manualPaidInfo.welfareCard.autoLoadAmount > 0) {
                            Row(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Text(
                                    text = stringResource(id = R.string.card_auto_load),
                                    color = gray757575,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp()
                                )
                                Text(
                                    modifier = Modifier.weight(1F),
                                    text = "$${manualPaidInfo.welfareCard.autoLoadAmount}",
                                    color = black,
                                    fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                    textAlign = TextAlign.End
                                )
                            }
                        }
                        // The balance amount row has no condition and always shows inside the card
                        // block.
                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(id = R.string.card_balance_amount),
                                color = gray757575,
                                fontSize = fontFormat.popupPayTextDp.dpToSp()
                            )
                            Text(
                                modifier = Modifier.weight(1F),
                                text = "$${manualPaidInfo.welfareCard.balanceAmount}",
                                color = black,
                                fontSize = fontFormat.popupPayTextDp.dpToSp(),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                }
                // The only button; it dismisses the dialog through the same callback as back press
                // and outside taps.
                Button(
                    onClick = { dismissCallback() },
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .height(49.dp),
                    shape = RoundedCornerShape(12.dp),
                    elevation = ButtonDefaults.elevation(0.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = blue2369F6
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.advanced_data),
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.White,
                        fontSize = fontFormat.buttonTextDp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    )
}

/**
 * Draws a numeric keypad from HorizontalKeyDisplay and sends digits, backspace and clear to three
 * separate callbacks. Key widths come from keyboardWidth so that four single keys and their gaps
 * fill the width. The caller's modifier is applied to every key row, not to the keyboard as a
 * whole.
 */
@Composable
fun HorizontalKeyboard(
    keyboardWidth: Dp,
    disable: Boolean = false,
    modifier: Modifier = Modifier,
    inputNumCallback: (Int) -> Unit,
    backFunCallback: () -> Unit,
    clearCallback: () -> Unit
) {
    // Recomputed only when keyboardWidth changes.
    val oneKeyWidth by remember(keyboardWidth) {
        derivedStateOf {
            // 56dp is the 16dp padding on each side plus three 8dp gaps between four keys; for
            // example 496dp gives (496 - 56) / 4 = 110dp per key.
            val calculatedWidth = (keyboardWidth - 56.dp) / 4F
            // A width of 56dp or less would make keys zero or negative in size, so a fixed 110dp
            // is used instead.
            if (calculatedWidth > 0.dp) calculatedWidth else 110.dp // 單鍵的寬度
        }
    }
    // A compound key covers three single keys and the two 8dp gaps between them, for example 3 ×
    // 110 + 16 = 346dp.
    val threeCompoundKeyWidth by remember(oneKeyWidth) { derivedStateOf { (oneKeyWidth * 3) + 16.dp } }

    // One Row per entry of the layout table; rows hold four, four, three and one keys.
    for (keyRow in HorizontalKeyDisplay) {
        Row(
            modifier = modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every key but the last in a row gets an 8dp gap on its right, which matches the
            // three gaps counted in the width formula.
            keyRow.forEachIndexed { index, horizontalSingleKey ->
                Button(
                    onClick = {
                        when (horizontalSingleKey) {
                            is HorizontalSingleKey.NumberKey -> {
                                // Passes the key's digit value, not its label resource.
                                inputNumCallback(horizontalSingleKey.inputNum)
                            }

                            is HorizontalSingleKey.BackKey -> {
                                backFunCallback()
                            }

                            is HorizontalSingleKey.ClearKey -> {
                                clearCallback()
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(end = if (index == keyRow.size - 1) 0.dp else 8.dp)
                        .width(
                            if (horizontalSingleKey is HorizontalSingleKey.NumberKey && horizontalSingleKey.isCompound)
                                threeCompoundKeyWidth
                            else oneKeyWidth
                        )
                        .height(54.dp),
                    enabled = !disable,
                    elevation = ButtonDefaults.elevation(0.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = if (disable) horizontalSingleKey.keyType.disableBgColor else horizontalSingleKey.keyType.bgColor
                    )
                ) {
                    // The label comes from the key's string resource; background and text colours
                    // come from its keyType, switching to the disabled colours while disable is
                    // true.
                    Text(
                        text = stringResource(id = horizontalSingleKey.displayRes),
                        modifier = Modifier,
                        color = if (disable) horizontalSingleKey.keyType.disableTextColor else horizontalSingleKey.keyType.textColor,
                        fontSize = 20.dp.dpToSp(), fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws each row of payment methods as three equal-width slots. A tap stores the method in
 * paymentState.selectPaymentMethod and then calls onPaymentMethodSelect. A button is drawn as
 * selected when it equals the stored selection.
 */
@Composable
fun PaymentRowDisplay(
    paymentMethodRowList: List<PaymentMethodRow>,
    paymentState: PaymentState,
    disable: Boolean = false,
    modifier: Modifier = Modifier,
    onPaymentMethodSelect: (PaymentMethod) -> Unit
) {
    // The modifier from the caller is applied to every row.
    for (paymentMethodRow in paymentMethodRowList) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val rowPaymentList = paymentMethodRow.list
            val rowListSize = rowPaymentList.size
            // The loop always runs three times, whatever the row size, so a short last row still
            // lines up with full rows.
            for (index in 0 until 3) {
                // Slots past the end of the row become null and are filled with spacers further
                // down.
                val payment: PaymentMethod? =
                    if (index < rowListSize) rowPaymentList[index] else null
                // Compared with ==, so selection follows the equality of PaymentMethod; a null
                // slot matches only when nothing is selected, which has no effect because null
                // slots draw spacers.
                val isSelectPayment = paymentState.selectPaymentMethod == payment
                // No gap after the third slot, so the row's right edge lines up with the rows
                // above.
                val endPadding = if (index == 2) 0.dp else 8.dp
                // Buttons and spacers share this modifier, so each slot gets a third of the width,
                // minus gaps, even when empty.
                val itemModifier = Modifier
                    .padding(end = endPadding, bottom = 12.dp)
                    .weight(1F)
                    .height(50.dp)
                // For example a row of one method draws one button and two spacers.
                if (payment != null) {
                    // Enabled only when the whole grid is enabled and the method itself allows
                    // selection.
                    Button(
                        onClick = {
                            paymentState.selectPaymentMethod = payment
                            onPaymentMethodSelect(payment)
                        },
                        modifier = itemModifier,
                        enabled = !disable && payment.isEnable,
                        elevation = ButtonDefaults.elevation(0.dp),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = if (disable) {
                                // A grid disabled as a whole shows every button with this
                                // background, even the selected one.
                                gray171A1C
                            } else if (payment.isEnable) {
                                // Only an enabled method can show its selected colour; enabled but
                                // unselected methods share one neutral background.
                                if (isSelectPayment) payment.selBgColor else gray2E3338
                            } else {
                                gray171A1C
                            }
                        ),
                        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 4.dp)
                    ) {
                        // The text colour follows the same three cases as the background: grid
                        // disabled, method disabled, or enabled and then selected or not.
                        Text(
                            text = stringResource(id = payment.realNameRes),
                            color = if (disable) payment.disableWordColor else if (payment.isEnable) {
                                if (isSelectPayment) payment.selWordColor else payment.unSelWordColor
                            } else payment.disableWordColor,
                            fontSize = 20.dp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The spacer keeps the slot's width and height so the grid does not shift.
                    Spacer(modifier = itemModifier)
                }
            }
        }
    }
}

/**
 * Groups the methods into rows of three, keeping their order, for example seven methods give rows
 * of 3, 3 and 1; an empty list gives no rows.
 */
fun getPaymentMethodRowList(list: List<PaymentMethod>): List<PaymentMethodRow> {
    val paymentMethodRowList = ArrayList<PaymentMethodRow>()
    var paymentMethodRow: PaymentMethodRow? = null
    for ((index, payment) in list.withIndex()) {
        // A new row starts at index 0, 3, 6 and so on, so the first item always creates a row
        // before anything is added.
        if (index % 3 == 0) {
            paymentMethodRow = PaymentMethodRow(ArrayList())
            paymentMethodRowList.add(paymentMethodRow)
        }
        // The safe call only satisfies the nullable type; after index 0 the row is never null.
        paymentMethodRow?.addPaymentMethod(payment)
    }
    return paymentMethodRowList
}

/**
 * Builds a HorizontalKeyboardManager and keeps it across recompositions, passing maxLength through
 * as maxDigit.
 */
@Composable
fun rememberHorizontalKeyboardManager(
    outputCallback: (String) -> Unit,
    getInputCallback: () -> String,
    maxLength: Int
): HorizontalKeyboardManager {
    // Keyed on both callbacks and the length, so passing a new lambda instance or a new maxLength
    // builds a new manager instead of reusing the old one.
    return remember(outputCallback, getInputCallback, maxLength) {
        HorizontalKeyboardManager(
            outputCallback = outputCallback,
            getInputCallback = getInputCallback,
            maxDigit = maxLength
        )
    }
}

/**
 * Runs destinationFunction once waitMs have passed with no further call. All callers share the one
 * file-level job, so a call from anywhere cancels whatever is still pending, even work started
 * from another scope or for another action.
 */
fun debounce(
    waitMs: Long = 300L,
    coroutineScope: CoroutineScope,
    destinationFunction: () -> Unit
) {
    // Cancelling first means that of several calls made within waitMs, only the last one runs.
    debounceJob?.cancel()
    // The new job is stored before its delay ends, so the next call can cancel it.
    debounceJob = coroutineScope.launch {
        delay(waitMs)
        // Runs in coroutineScope's context, and is skipped if that scope is cancelled during the
        // delay.
        destinationFunction()
    }
}

// 定義水平鍵盤顯示布局 (4行)
private val HorizontalKeyDisplay = listOf(
    listOf(
        HorizontalSingleKey.NumberKey(R.string.numpad_7, 7, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_8, 8, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_9, 9, false),
        HorizontalSingleKey.BackKey
    ),
    listOf(
        HorizontalSingleKey.NumberKey(R.string.numpad_4, 4, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_5, 5, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_6, 6, false),
        HorizontalSingleKey.ClearKey
    ),
    listOf(
        HorizontalSingleKey.NumberKey(R.string.numpad_1, 1, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_2, 2, false),
        HorizontalSingleKey.NumberKey(R.string.numpad_3, 3, false)
    ),
    listOf(
        HorizontalSingleKey.NumberKey(R.string.numpad_0, 0, true)
    )
)
