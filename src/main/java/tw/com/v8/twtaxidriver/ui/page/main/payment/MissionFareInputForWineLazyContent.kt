package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * [MissionFareInputForWineComposeUI] body：payment detail area + horizontal keyboard。
 */
internal class MissionFareInputForWineLazyContent(
    private val context: Context,
    private val viewModel: MainViewModel,
    private val displayInfo: DisplayDetermineJobPrice,
    private val job: Job,
    private val fareState: FareState,
    private val paymentState: PaymentState,
    private val keyboard: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val halfHorizonWidth: MutableState<Dp>
) : Function1<LazyListScope, Unit> {
    /**
     * Adds the payment area first, then the keyboard item. The order of these calls sets the order
     * on screen.
     */
    override fun invoke(p1: LazyListScope) {
        // Passes 24.dp bottom padding and scrollState false. The body variant omits both and takes
        // windPaymentArea's defaults.
        windPaymentArea(
            payInfoListScope = p1,
            context = context,
            viewModel = viewModel,
            displayInfo = displayInfo,
            job = job,
            fareState = fareState,
            paymentState = paymentState,
            keyboard = keyboard,
            mainBottomSheetDialogState = mainBottomSheetDialogState,
            btmPadding = 24.dp,
            scrollState = false
        )
        // This fixed key keeps the item's identity stable across recompositions. It must stay
        // unique among keys in this list.
        p1.item(key = "horizontalKeyboard") {
            Spacer(modifier = Modifier.height(12.dp))
            // Reads the width from halfHorizonWidth while composing, so changing that state
            // recomposes this item.
            HorizontalKeyboard(
                halfHorizonWidth.value,
                true,
                callBack = {
                },
                checkBox = {
                },
                onConfirm = {
                },
            )
        }
    }
}
