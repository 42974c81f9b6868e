package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Forwards the back key press to the keyboard manager.
 */
private class BackFunCallbackReference(
    private val receiver: HorizontalKeyboardManager
) : Function0<Unit> {
    override fun invoke() {
        receiver.backFunCallback()
    }
}
