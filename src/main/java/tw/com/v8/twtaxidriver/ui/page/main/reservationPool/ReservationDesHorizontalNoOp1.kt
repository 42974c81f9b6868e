package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

/**
 * Empty action for places that require a () -> Unit but should do nothing.
 */
object ReservationDesHorizontalNoOp1 : () -> Unit {
    override fun invoke() {
        // no need to do anything here.
    }
}
