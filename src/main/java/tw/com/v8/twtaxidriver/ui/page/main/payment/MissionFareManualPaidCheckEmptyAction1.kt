package tw.com.v8.twtaxidriver.ui.page.main.payment

/** 空動作。 */
internal object MissionFareManualPaidCheckEmptyAction1 : Function0<Unit> {
    /**
     * A shared no-op. Because this is an object, every caller uses one instance.
     */
    override fun invoke() {
    }
}
