/*
 * Renders a modal bottom sheet that shows a fare amount and a QR code encoded from the dialog
 * state's text, with a close icon and a bottom button that both call the dismiss callback. A
 * LaunchedEffect keyed on the sheet's current value sends analytics events. When the sheet reaches
 * Expanded it reports a popup-viewed event tagged "QR". When it reaches Hidden for a dismiss type
 * other than FROM_CODE, it reports a cancel event and invokes the state's cancel callback. A
 * DisposableEffect resets the state's data when this content leaves composition, and the layout
 * switches card sizing and bottom-column linking on isHorizontal.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.util.EnumMap
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.QrCodeDialogState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0
import tw.com.v8.twtaxidriver.ui.theme.green3EB684
import tw.com.v8.twtaxidriver.ui.theme.white

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun QrCodeFareInputDialogUIBottomSheetContent(
    isHorizontal: Boolean,
    qrCodeDialogState: QrCodeDialogState,
    bottomSheetDialogState: BottomSheetDialogState,
    modalBottomSheetState: ModalBottomSheetState,
    modifier: Modifier = Modifier,
    sendMixpanelEvent: (eventName: String, properties: Map<String, Any>) -> Unit = { _, _ -> },
    bottomSheetDialogDismiss: () -> Unit
) {
    // Keyed on currentValue, so the effect restarts on each sheet transition and runs the branch
    // for the new value once; any other value, such as HalfExpanded, falls to the empty else.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        when (modalBottomSheetState.currentValue) {
            ModalBottomSheetValue.Hidden -> {
                // A hide marked FROM_CODE skips both the cancel event and the cancel callback, so
                // only the other dismiss types are treated as a checkout cancel.
                if (bottomSheetDialogState.typeDismiss != BottomSheetDialogState.DismissType.FROM_CODE) {
                    sendMixpanelEvent(MixpanelEvents.CHECKOUT_CANCEL_CLICKED.value, emptyMap())
                    qrCodeDialogState.qrCodeDialogCancelCallback()
                }
            }

            ModalBottomSheetValue.Expanded -> {
                val props =
                    mapOf(MixpanelPropertyName.CHECKOUT_CONFIRM_POPUP_TYPE.value to "QR")
                sendMixpanelEvent(MixpanelEvents.CHECKOUT_CONFIRM_POPUP_VIEWED.value, props)
            }

            else -> {}
        }
    }

    // Keyed on the state object, so resetData runs when this content leaves composition, and also
    // on the old instance if a different QrCodeDialogState is passed in.
    DisposableEffect(qrCodeDialogState) {
        onDispose {
            qrCodeDialogState.resetData()
        }
    }
    // In landscape the layout takes the full height so the QR card has a bounded space to stretch
    // into; in portrait the height wraps the content.
    val constraintModifier = if (isHorizontal) {
        modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(bottom = 20.dp + navigationPadding)
    } else {
        modifier
            .background(color = Color.White)
            .fillMaxWidth()
            .padding(bottom = 20.dp + navigationPadding)
    }

    ConstraintLayout(
        modifier = constraintModifier
    ) {

        val (
            imageViewClose, textViewTitle, cardViewQrCode, textViewSubTitle,
            textViewAmount, constraintLayoutBottom
        ) = createRefs()

        // Horizontal case: the card's height fills the gap from the amount text to 10dp above the
        // bottom column, and aspectRatio(1f) then sets its width equal to that height. Vertical
        // case: the width is 95% of the available width and the height matches it, with no bottom
        // link, because the column is linked below the card instead.
        val cardViewModifier = if (isHorizontal) {
            Modifier
                .constrainAs(cardViewQrCode) {
                    top.linkTo(textViewAmount.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(constraintLayoutBottom.top, margin = 10.dp)
                    height = Dimension.fillToConstraints
                }
                .padding(top = 8.dp)
                .aspectRatio(1f)
        } else {
            Modifier
                .constrainAs(cardViewQrCode) {
                    top.linkTo(textViewAmount.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(top = 8.dp)
                .fillMaxWidth(0.95f)
                .aspectRatio(1f)
        }

        Text(
            modifier = Modifier
                .constrainAs(textViewTitle) {
                    top.linkTo(parent.top, margin = 24.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    // The end is linked to the close button's start, so a long title ellipsizes on
                    // one line instead of running under the icon.
                    end.linkTo(imageViewClose.start, margin = 0.dp)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(R.string.title_payment_qrcode),
            color = black,
            fontSize = 22.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        IconButton(
            onClick = {
                bottomSheetDialogDismiss()
            },
            modifier = Modifier
                .constrainAs(imageViewClose) {
                    top.linkTo(parent.top, margin = 20.dp)
                    end.linkTo(parent.end, margin = 4.dp)
                },
            content = {
                Image(
                    painter = painterResource(id = R.drawable.close_circle_black),
                    contentDescription = ""
                )
            }
        )

        Text(
            modifier = Modifier
                .constrainAs(textViewSubTitle) {
                    top.linkTo(textViewTitle.bottom, margin = 8.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(R.string.title_sub_fare_input_confirm),
            color = black,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

        Text(
            modifier = Modifier
                .constrainAs(textViewAmount) {
                    top.linkTo(textViewSubTitle.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
            text = "\$${qrCodeDialogState.fareInputAmount}",
            color = blue2369F6,
            fontSize = 44.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        Card(
            modifier = cardViewModifier,
            backgroundColor = green3EB684,
            elevation = 0.dp
        ) {
            // Nothing here is remembered, so the QR bitmap is re-encoded on every recomposition of
            // this card.
            val multiFormatWriter = MultiFormatWriter()
            val bitmap: Bitmap? = try {
                // Empty text yields a null bitmap, and the card then shows only its green
                // background.
                if (qrCodeDialogState.fareInputQrCodeText.isNotEmpty()) {
                    // Encodes at 1024x1024 with error correction level H and a margin of 1. The
                    // resulting bitmap is then drawn into the square card by Image.
                    val bitMatrix =
                        multiFormatWriter.encode(
                            qrCodeDialogState.fareInputQrCodeText,
                            BarcodeFormat.QR_CODE, 1024, 1024,
                            EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
                                put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
                                put(EncodeHintType.MARGIN, 1)
                            }
                        )
                    BarcodeEncoder().createBitmap(bitMatrix)
                } else {
                    null
                }
            } catch (e: WriterException) {
                e.printStackTrace()
                null
            }
            bitmap?.let {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier.background(white),
                )
            }

        }

        Column(
            modifier = Modifier
                .constrainAs(constraintLayoutBottom) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    // In portrait the column's top is linked 24dp below the card, so the card
                    // pushes the column down. In landscape only the bottom is pinned, and the
                    // card's bottom links to the column instead.
                    if (!isHorizontal) {
                        top.linkTo(cardViewQrCode.bottom, margin = 24.dp)
                    }
                    width = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Divider(
                modifier = Modifier.padding(bottom = 20.dp),
                color = grayE0E0E0,
                thickness = 1.dp
            )

            // Shared button styling: no elevation, a white background, a 1dp blue border and 12dp
            // rounded corners.
            val defaultButtonElevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            )

            val defaultButtonColors = ButtonDefaults.textButtonColors(
                backgroundColor = white
            )

            val defaultButtonBorderStroke = BorderStroke(
                width = 1.dp,
                color = blue2369F6,
            )

            val defaultButtonShape = RoundedCornerShape(12.dp)

            // Calls the same dismiss callback as the close icon. Whether the Hidden branch above
            // then counts this as a cancel depends on the typeDismiss value in effect when the
            // sheet hides.
            Button(
                onClick = {
                    bottomSheetDialogDismiss()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(49.dp)
                    .padding(top = 0.dp)
                    .padding(horizontal = 16.dp),
                enabled = true,
                elevation = defaultButtonElevation,
                shape = defaultButtonShape,
                border = defaultButtonBorderStroke,
                colors = defaultButtonColors,
                content = {
                    Text(
                        text = stringResource(R.string.title_go_intro),
                        fontSize = 16.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        color = blue2369F6,
                    )
                }
            )
        }
    }
}
