package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Shared no-op callback, one instance for every place that does nothing.
 */
private object EmptyAction : Function0<Unit> {
    override fun invoke() = Unit
}
