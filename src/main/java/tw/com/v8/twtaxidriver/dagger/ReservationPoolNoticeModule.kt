package tw.com.v8.twtaxidriver.dagger

import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNoticeState

/**
 * The singleton component keeps the one state this makes, so every screen sees the same notices.
 */
class ReservationPoolNoticeModule {
    fun provideReservationPoolNoticeState(): ReservationPoolNoticeState = ReservationPoolNoticeState()
}
