/*
 * Two confirmation bottom sheets and a card-reader setup routine.
 * ConfirmInputAmountDialogUIContent asks the driver to recheck an entered fare, and
 * FareInputDialogUIBottomSheetContent confirms the fare for a chosen payment method. Both follow
 * one order: the confirm button raises a remembered flag and dismisses the sheet, and an effect
 * keyed on the sheet's value runs the state's confirmCallback only once the sheet reports Hidden,
 * then clears it. Any other close path drops the callback. The payment sheet also calls initIcer,
 * which fills the file-level mAllowPayMethod, mIcer and mUsbDeviceCheck from the stored config.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.easycardicer.Icer
import com.weltavan.easycardicer.UsbDeviceCheck
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.FareInputPayType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.AllowPayMethod
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.ConfirmInputAmountState
import tw.com.v8.twtaxidriver.ui.state.PayDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray616161
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

/**
 * Replaced only by initIcer when a config is stored. It stays null until then and keeps its
 * previous value when the config is null.
 */
private var mAllowPayMethod: AllowPayMethod? = null

/**
 * Assigned only when the allowed pay methods contain 2 and the builder chain in initIcer
 * completes. Reading it before that throws UninitializedPropertyAccessException.
 */
private lateinit var mIcer: Icer

/**
 * Created right after mIcer in the same branch, so it is non-null only after one successful
 * initIcer pass through that branch.
 */
@SuppressLint("StaticFieldLeak")
private var mUsbDeviceCheck: UsbDeviceCheck? = null


@Composable
fun ConfirmInputAmountDialogUIContent(
    state: ConfirmInputAmountState,
    modalBottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    titleResId: Int = R.string.please_recheck_input_price,
    @StringRes contentResId: Int = R.string.recheck_input_price_content,
    @StringRes confirmButtonTextResId: Int = R.string.price_correct,
    @StringRes cancelButtonTextResId: Int = R.string.re_input,
    bottomSheetDialogDismiss: () -> Unit,
) {
    // Remembered across recompositions and set true only by the confirm button. It tells the hide
    // effect that the sheet closed because of a confirm rather than a cancel.
    val launchNextDialog = remember { mutableStateOf(false) }

    // Run the pending confirm callback once the sheet has been hidden by the confirm button
    LaunchedEffect(modalBottomSheetState.currentValue) {
        if (modalBottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            if (launchNextDialog.value) {
                state.confirmCallback?.invoke()
                // Resetting the flag and nulling the callback keeps a later hide of the same sheet
                // from invoking the confirm action a second time.
                launchNextDialog.value = false
                state.confirmCallback = null
            }
        }
    }

    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = navigationPadding)
    ) {
        // The title's end is linked to the close icon's start, so a long title ellipsizes on one
        // line before it reaches the icon.
        val (
            refIcon,
            refTitle,
            refContext,
            refAmount,
            refButtons,
        ) = createRefs()

        // The default title parameter passes through state.getActualTitleResId, and the text shown
        // is whatever resource that returns.
        Text(
            text = stringResource(state.getActualTitleResId(titleResId)),
            modifier = Modifier.constrainAs(refTitle) {
                top.linkTo(parent.top, 20.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(refIcon.start)
            },
            color = black,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            lineHeight = dpToSp(33.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Closing only drops the callback. The flag is still false, so the hide effect would not
        // run it in any case.
        IconButton(
            onClick = {
                state.confirmCallback = null
                bottomSheetDialogDismiss()
            },
            modifier = Modifier.constrainAs(refIcon) {
                top.linkTo(refTitle.top)
                bottom.linkTo(refTitle.bottom)
                end.linkTo(parent.end)
            },
            content = { Icon(painter = painterResource(R.drawable.icon_fare_input_close), null) },
        )

        // The amount is shown with "$" prepended and no formatting, so a fareInputAmount of 250
        // renders as "$250".
        Text(
            text = "$" + state.fareInputAmount,
            modifier = Modifier.constrainAs(refAmount) {
                top.linkTo(refTitle.bottom)
                start.linkTo(refTitle.start)
            },
            color = redEB3B21,
            fontSize = dpToSp(fontFormat.popupPayCountTextDp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // This text has no maxLines, so the whole content can wrap and push the button column
        // down.
        Text(
            text = stringResource(state.getActualContentResId(contentResId)),
            modifier = Modifier.constrainAs(refContext) {
                top.linkTo(refAmount.bottom)
                start.linkTo(refAmount.start)
            },
            color = gray616161,
            fontSize = dpToSp(fontFormat.popupTextDp),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
        )

        Column(
            modifier = Modifier.constrainAs(refButtons) {
                top.linkTo(refContext.bottom, 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HorizontalDivider(
                thickness = 1.dp,
                color = grayE0E0E0
            )

            val confirmButtonElevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            )

            val confirmColors = ButtonDefaults.textButtonColors(
                backgroundColor = blue2369F6,
            )

            val confirmButtonShape = RoundedCornerShape(12.dp)

            // The flag must be set before dismissing, so that it already reads true when the
            // Hidden value reaches the effect.
            Button(
                onClick = {
                    launchNextDialog.value = true
                    bottomSheetDialogDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .height(49.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = confirmButtonElevation,
                shape = confirmButtonShape,
                colors = confirmColors,
            ) {
                // The label text is resolved through the state, like the title, and drawn white at
                // 18dp converted to sp.
                confirmButtonContent(state, confirmButtonTextResId)
            }

            val cancelButtonElevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            )

            val cancelColors = ButtonDefaults.textButtonColors(
                backgroundColor = white,
            )

            val cancelButtonShape = RoundedCornerShape(12.dp)

            // Cancel takes the same route as the close icon: drop the callback, then dismiss.
            Button(
                onClick = {
                    state.confirmCallback = null
                    bottomSheetDialogDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .height(46.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = cancelButtonElevation,
                shape = cancelButtonShape,
                colors = cancelColors,
            ) {
                cancelButtonContent(state, cancelButtonTextResId)
            }
        }
    }
}

/**
 * Confirm label: the state resolves the final string from the given resource.
 */
@Composable
private fun confirmButtonContent(state: ConfirmInputAmountState, @StringRes textResId: Int) {
    Text(text = stringResource(state.getActualConfirmButtonTextResId(textResId)), color = white, fontSize = 18.dp.dpToSp())
}

/**
 * Cancel label: blue text at 16dp converted to sp, for contrast on the white cancel button.
 */
@Composable
private fun cancelButtonContent(state: ConfirmInputAmountState, @StringRes textResId: Int) {
    Text(text = stringResource(state.getActualCancelButtonTextResId(textResId)), color = blue2369F6, fontSize = 16.dp.dpToSp())
}

@Composable
fun FareInputDialogUIBottomSheetContent(
    payDialogState: PayDialogState,
    modalBottomSheetState: ModalBottomSheetState,
    bottomSheetDialogState: BottomSheetDialogState? = null,
    modifier: Modifier = Modifier,
    sendMixpanelEvent: (eventName: String, sendParams: Map<String, Any>) -> Unit = { _, _ -> },
    bottomSheetDialogDismiss: () -> Unit,
) {
    // This works as in the recheck dialog. Only the confirm button sets the flag, and the hide
    // effect consumes it.
    val launchNextDialog = remember { mutableStateOf(false) }
    val localContext = LocalContext.current

    // The effect is keyed on the state object, so initIcer runs on first composition and again
    // whenever a different payDialogState value is passed in.
    LaunchedEffect(payDialogState) {
        initIcer(localContext)
    }

    // Besides running the pending confirm, this effect reports analytics on each transition to
    // Hidden or Expanded. Intermediate sheet values are ignored.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // This is read only when the sheet hides. A null bottomSheetDialogState gives a
                // null type, which matches neither dismiss type and sends no event.
                val dismissType = bottomSheetDialogState?.typeDismiss
                if (launchNextDialog.value) {
                    payDialogState.confirmCallback?.invoke()
                    launchNextDialog.value = false
                    payDialogState.confirmCallback = null
                } else if (dismissType == BottomSheetDialogState.DismissType.FROM_USER
                    || dismissType == BottomSheetDialogState.DismissType.FROM_BG
                ) {
                    // A cancel event is sent only when the sheet was hidden without a confirm and
                    // the dismiss came from the user or the background. Other dismiss types send
                    // nothing.
                    sendMixpanelEvent(MixpanelEvents.CHECKOUT_CANCEL_CLICKED.value, emptyMap())
                }
            }

            ModalBottomSheetValue.Expanded -> {
                // This fires each time the sheet reaches Expanded, with a fixed popup type
                // property.
                sendMixpanelEvent(
                    MixpanelEvents.CHECKOUT_CONFIRM_POPUP_VIEWED.value,
                    mapOf(
                        MixpanelPropertyName.CHECKOUT_CONFIRM_POPUP_TYPE.value to "一般"
                    )
                )
            }

            else -> {}
        }
    }

    // The pay type is compared against localized display strings. For example, a type equal to the
    // text of R.string.payment_cash selects R.string.title_payment_cash, and an unmatched type
    // falls back to R.string.title_fare_input_confirm. The result is recomputed only when
    // fareInputPayType changes.
    val titleResId = remember(payDialogState.fareInputPayType) {
        when (payDialogState.fareInputPayType) {
            localContext.getString(R.string.payment_cash) -> R.string.title_payment_cash
            localContext.getString(R.string.payment_other) -> R.string.title_payment_other
            localContext.getString(R.string.payment_bind) -> R.string.title_payment_binding
            localContext.getString(R.string.payment_qrcode) -> R.string.title_payment_qrcode
            localContext.getString(R.string.payment_easy_card) -> R.string.title_payment_rallario
            localContext.getString(R.string.payment_mpos) -> R.string.title_payment_mpos
            localContext.getString(R.string.payment_tap_to_pay) -> R.string.title_payment_mobile_tap
            localContext.getString(R.string.payment_paper_signature) -> R.string.title_payment_paper_receipt
            localContext.getString(R.string.payment_mid) -> R.string.title_payment_mid
            else -> R.string.title_fare_input_confirm
        }
    }
    // The extra 20dp of bottom padding sits above navigationPadding because this sheet's buttons
    // have no bottom spacing of their own.
    ConstraintLayout(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(bottom = 20.dp + navigationPadding)
    ) {
        val (
            refIcon,
            refTitle,
            refContext,
            refAmount,
            refButtons,
        ) = createRefs()

        Text(
            text = stringResource(titleResId),
            modifier = Modifier.constrainAs(refTitle) {
                // Here the title is centred vertically on the close icon, which is pinned 8dp
                // below the top. The recheck dialog does the reverse and centres the icon on the
                // title.
                top.linkTo(refIcon.top)
                bottom.linkTo(refIcon.bottom)
                start.linkTo(parent.start, 16.dp)
            },
            color = black,
            fontSize = dpToSp(22.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The sheet is dismissed before the callback is cleared. This order is harmless, because
        // the hide effect runs later and the flag is still false.
        IconButton(
            onClick = {
                bottomSheetDialogDismiss()
                payDialogState.confirmCallback = null
            },
            modifier = Modifier.constrainAs(refIcon) {
                top.linkTo(parent.top, 8.dp)
                end.linkTo(parent.end)
            },
            content = { Icon(painter = painterResource(R.drawable.icon_fare_input_close), null) },
        )

        Text(
            text = "$" + payDialogState.fareInputAmount,
            modifier = Modifier.constrainAs(refAmount) {
                top.linkTo(refTitle.bottom)
                start.linkTo(refTitle.start)
            },
            color = blue2369F6,
            fontSize = dpToSp(fontFormat.popupPayCountTextDp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // The context line depends on the pay type. MPOS formats R.string.mpos_context with the
        // type name, tap-to-pay uses R.string.tap_to_pay_context with no argument, and every other
        // type formats R.string.context_fare_input with the type name.
        val textContent =
            if (payDialogState.fareInputPayType == localContext.getString(FareInputPayType.MPOS.nameRes)) stringResource(
                R.string.mpos_context, payDialogState.fareInputPayType
            )
            else if (payDialogState.fareInputPayType == localContext.getString(FareInputPayType.TAP_TO_PAY.nameRes))
                stringResource(R.string.tap_to_pay_context)
            else stringResource(
                R.string.context_fare_input, payDialogState.fareInputPayType
            )

        // The end is tied to the icon's end, so the text wraps within the sheet width and is
        // capped at three lines.
        Text(
            text = textContent,
            modifier = Modifier.constrainAs(refContext) {
                top.linkTo(refAmount.bottom)
                start.linkTo(refAmount.start)
                end.linkTo(refIcon.end)
            },
            color = gray616161,
            fontSize = dpToSp(fontFormat.popupTextDp),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )

        Column(
            modifier = Modifier.constrainAs(refButtons) {
                top.linkTo(refContext.bottom, 20.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 20dp gap below the divider replaces the top padding used on the recheck dialog's
            // confirm button.
            HorizontalDivider(
                modifier = Modifier.padding(bottom = 20.dp),
                thickness = 1.dp,
                color = grayE0E0E0
            )

            val confirmButtonElevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            )

            val confirmColors = ButtonDefaults.textButtonColors(
                backgroundColor = blue2369F6,
            )

            val confirmButtonShape = RoundedCornerShape(12.dp)

            // As in the recheck dialog, the flag is raised before dismissing so that the hide
            // effect sees it.
            Button(
                onClick = {
                    launchNextDialog.value = true
                    bottomSheetDialogDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 0.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = confirmButtonElevation,
                shape = confirmButtonShape,
                colors = confirmColors,
            ) {
                ComposableSingletonsFareInputDialogUIKt.lambda_2(this)
            }

            val cancelButtonElevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
            )

            val cancelColors = ButtonDefaults.textButtonColors(
                backgroundColor = white,
            )

            val cancelButtonShape = RoundedCornerShape(12.dp)

            // Cancel drops the pending callback without raising the flag. If the dismiss type is
            // from the user or the background, the hide effect reports a cancel.
            Button(
                onClick = {
                    bottomSheetDialogDismiss()
                    payDialogState.confirmCallback = null
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 0.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = cancelButtonElevation,
                shape = cancelButtonShape,
                colors = cancelColors,
            ) {
                ComposableSingletonsFareInputDialogUIKt.lambda_3(this)
            }
        }
    }
}

/**
 * Rebuilds the file-level payment state from the stored config. When no config is stored, nothing
 * changes and earlier values stay in place.
 */
fun initIcer(context: Context) {
    val cfg = PreferenceHelper(context).getConfig()
    if (cfg != null) {
        // A null allowPayMethod in the config is treated as 0.
        mAllowPayMethod = AllowPayMethod(
            cfg.allowPayMethod ?: 0
        )

        try {
            // The reader is configured only when the allowed methods contain 2. Otherwise mIcer
            // and mUsbDeviceCheck keep their earlier values.
            if (mAllowPayMethod?.contains(2) == true) {
                // Icer.get is given the application context, and each update call feeds it one
                // config or driver value. The release flag defaults to false when no environment
                // is set, the welfare config is serialized to JSON with the socket handler's Gson,
                // and the driver team id and car license are null when no driver is set.
                mIcer = Icer.get(context.applicationContext)
                    .updateIsRelease(TaxiApplication.environment?.isRelease() ?: false)
                    .updateWelfareConfig(
                        MessageSocketHandler.gson.toJson(cfg.welfareConfig)
                    )
                    .updateDriverNo(ApplicationStateManager.driver?.teamId)
                    .updateCarNo(ApplicationStateManager.driver?.carLicense)
                    .updateWelfareData()
                    .updateStoreId(cfg.rallaRioStoreId)
                    .updateIpassTranParams(cfg.ipassTranParams)
                    .updateRallarioWelfareArea(cfg.elderlyHeartEZArea)
                    .updateIpassWelfareArea(cfg.elderlyHeartIPASSArea)
                    .updateCaller(cfg.rallaRioCaller)
                // Built only after the whole builder chain returns, so an exception anywhere in
                // the chain leaves this field unchanged.
                mUsbDeviceCheck = UsbDeviceCheck(context)
            }
        } catch (ex: Throwable) {
            // Any Throwable, errors included, is recorded to Crashlytics and not rethrown, so the
            // calling effect and the sheet continue without the reader being set up.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }
}
