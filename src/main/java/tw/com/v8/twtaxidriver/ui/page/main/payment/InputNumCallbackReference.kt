package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Forwards each pressed digit to the keyboard manager unchanged.
 */
private class InputNumCallbackReference(
    private val receiver: HorizontalKeyboardManager
) : Function1<Int, Unit> {
    override fun invoke(num: Int) {
        receiver.inputNumCallback(num = num)
    }
}
