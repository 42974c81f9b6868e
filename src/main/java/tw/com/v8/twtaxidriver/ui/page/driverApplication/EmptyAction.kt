package tw.com.v8.twtaxidriver.ui.page.driverApplication

/**
 * 不做任何事的空 Action 實例。
 */
object EmptyAction : () -> Unit {
    /**
     * Single shared instance for any place where a callback should have no effect.
     */
    override fun invoke() {
        // no-op
    }
}
