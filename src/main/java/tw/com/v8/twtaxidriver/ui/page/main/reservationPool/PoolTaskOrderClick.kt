/*
 * Drag-done handler for one pool job. It marks the job's button as Loading before calling
 * orderPoolTask, so the row already shows loading when the order request starts.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.state.reservationPool.PoolItemBtnState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle

internal class PoolTaskOrderClick(
    private val jobDataForUi: ReservationJobDataForUI,
    private val reservationPoolHandle: ReservationPoolHandle,
) : () -> Unit {
    override fun invoke() {
        this.jobDataForUi.updateBtnType(PoolItemBtnState.Loading)
        this.reservationPoolHandle.orderPoolTask(job = this.jobDataForUi)
    }
}
