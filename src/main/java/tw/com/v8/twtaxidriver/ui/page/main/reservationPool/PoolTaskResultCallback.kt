/*
 * Success callback for a pool task. It maps a PoolTaskResultInfo into the bottom-sheet success
 * dialog, using an empty string for any null address, booking time or job requirement name, and
 * passes onDismiss through unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import tw.com.v8.twtaxidriver.model.PoolTaskResultInfo
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState

internal class PoolTaskResultCallback(
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : (PoolTaskResultInfo) -> Unit {
    override operator fun invoke(info: PoolTaskResultInfo) {

        // 成功
        val address = info.address?.humanRead ?: ""
        val time = info.bookingTime ?: ""
        val type = info.jobRequireName ?: ""

        this.mainBottomSheetDialogState.showPoolTaskSuccessDialog(
            addressStr = address,
            timeStr = time,
            typeStr = type,
            onDismiss = info.onDismiss,
        )
    }
}
