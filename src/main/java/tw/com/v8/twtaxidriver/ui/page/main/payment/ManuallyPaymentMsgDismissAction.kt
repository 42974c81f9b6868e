package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Only forwards to dismissCallback; all dismiss behaviour lives in the caller's lambda.
 */
internal class ManuallyPaymentMsgDismissAction(
    private val dismissCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        dismissCallback.invoke()
    }
}
