/*
 * A ()->Unit callback whose empty body makes each call a no-op.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

object ReservationDesStraightAction2 : ()->Unit {
    override fun invoke() {

    }
}
