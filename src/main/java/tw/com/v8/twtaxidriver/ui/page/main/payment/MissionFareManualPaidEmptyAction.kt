package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Does nothing when invoked. Use it wherever a () -> Unit is required but no action is wanted.
 */
internal object MissionFareManualPaidEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
