package tw.com.v8.twtaxidriver.ui.state.reservationPool

import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/***
 * 處理通知狀態
 */
@Singleton
class ReservationPoolNoticeState {
    /**
     * Replay 1 hands the latest notice to late collectors; with an unlimited extra buffer,
     * tryEmit succeeds even when collectors fall behind.
     */
    private val _reservationPoolNoticeFlow = MutableSharedFlow<ReservationPoolNotice>(1, Channel.UNLIMITED)
    val reservationPoolNoticeFlow: SharedFlow<ReservationPoolNotice> = _reservationPoolNoticeFlow.asSharedFlow()

    fun emitReservationPoolNotice(jobList: String?, isBackground: Boolean) {
        // The tryEmit result is ignored; the unlimited buffer means it is always accepted.
        _reservationPoolNoticeFlow.tryEmit(ReservationPoolNotice(jobList, isBackground))
    }
}
