/*
 * Callable that, for status 0, -4 or -6, flags the reservation pool for reload and broadcasts
 * ACTION_POOL_CHECK_RELOAD through the service; any other status does nothing.
 */
package tw.com.v8.twtaxidriver.service

import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

internal class PoolCheckReload(
    private val status: Int,
    private val service: SocketService
) : () -> Unit {
    override fun invoke() {
        when (status) {
            0, -4, -6 -> {
                ReservationPoolState.poolCheckReload = true
                service.broadcastUpdate("ACTION_POOL_CHECK_RELOAD", "")
                return
            }
        }
    }
}
