package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel
import tw.com.v8.twtaxidriver.ui.state.FareState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.payment.DisplayDetermineJobPrice
import tw.com.v8.twtaxidriver.ui.state.payment.PaymentState

/**
 * [LazyListScope] 內容：payment head、payment area、driver info。
 */
internal class MissionFareInputForWineLazyColumnBody(
    private val displayInfo: DisplayDetermineJobPrice,
    private val job: Job,
    private val context: Context,
    private val viewModel: MainViewModel,
    private val fareState: FareState,
    private val paymentState: PaymentState,
    private val keyboard: SoftwareKeyboardController?,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState
) : Function1<LazyListScope, Unit> {
    /**
     * Adds items in call order: head, then payment area, then driver info. Reordering these calls
     * reorders the list on screen.
     */
    override fun invoke(p1: LazyListScope) {
        windPaymentHead(
            payInfoListScope = p1,
            displayInfo = displayInfo,
            job = job
        )
        // Leaves padding and scroll setting at windPaymentArea's defaults, unlike the keyboard
        // variant, which passes 24.dp and false.
        windPaymentArea(
            payInfoListScope = p1,
            context = context,
            viewModel = viewModel,
            displayInfo = displayInfo,
            job = job,
            fareState = fareState,
            paymentState = paymentState,
            keyboard = keyboard,
            mainBottomSheetDialogState = mainBottomSheetDialogState
        )
        windPaymentDriverInfo(
            payInfoListScope = p1,
            displayInfo = displayInfo,
            job = job
        )
    }
}
