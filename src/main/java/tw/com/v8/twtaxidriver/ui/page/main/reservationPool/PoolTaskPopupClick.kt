/*
 * Tap handler for one pool job row. It reads the confirm string from the given context and asks
 * the pool state to show the popup for this job's jobId. Confirm is used as the error button text,
 * and a PoolTaskResultCallback opens the success dialog on the shared bottom-sheet state.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import android.content.Context
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

internal class PoolTaskPopupClick(
    private val reservationPoolState: ReservationPoolState,
    private val context: Context,
    private val jobDataForUi: ReservationJobDataForUI,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : () -> Unit {
    override fun invoke() {
        val confirm = context.getString(R.string.confirm)

        this.reservationPoolState.showPopup(
            errorBtnText = confirm,
            jobId = this.jobDataForUi.data.jobId,
            showSuccessPopup = PoolTaskResultCallback(
                mainBottomSheetDialogState = this.mainBottomSheetDialogState,
            ),
        )
    }
}
