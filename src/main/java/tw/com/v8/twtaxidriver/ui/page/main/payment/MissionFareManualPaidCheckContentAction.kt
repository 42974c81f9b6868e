package tw.com.v8.twtaxidriver.ui.page.main.payment

/**
 * Invoking does nothing, so this object works as a no-op () -> Unit.
 */
object MissionFareManualPaidCheckContentAction : () -> Unit {
    override fun invoke() {
    }
}
