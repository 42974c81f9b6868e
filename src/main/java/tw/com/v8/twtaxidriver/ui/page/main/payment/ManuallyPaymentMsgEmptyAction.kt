package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Invoking it has no effect; it fills a () -> Unit slot that must be supplied.
 */
internal class ManuallyPaymentMsgEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
