/*
 * Flow collector that checks each reservation pool notice for job ids the view model does not yet
 * hold. On the first new id it sets the view model's notice flag and enables reservation task
 * fetching in ReservationPoolState. Unless the notice is marked background, it also plays the
 * configured reservation sound.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONArray
import tw.com.v8.twtaxidriver.extension.context
import tw.com.v8.twtaxidriver.service.VoiceService
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolNotice
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

internal class ReservationPoolNoticeCollector(
    private val viewModel: MainViewModel
) : FlowCollector<ReservationPoolNotice> {
    override suspend fun emit(value: ReservationPoolNotice) {
        // The job ids of the notice are the first element of a nested JSON array.
        val noticeReservationId = JSONArray(value.jobList).getJSONArray(0)
        // A set gives constant-time membership checks for each notice id.
        val localReservationId = viewModel.reservationPoolJobIdList.toSet()
        for (i in 0 until noticeReservationId.length()) {
            if (!localReservationId.contains(noticeReservationId.getString(i))) {
                viewModel.reservationPoolShowNotice = true
                ReservationPoolState.enableGetReservationTask = true
                if (!value.isBackground) {
                    VoiceService.playReservationSound(
                        viewModel.context, viewModel.preferenceHelper.getReservationSoundType()
                    )
                }

                // One new id is enough, so the later ids are not checked.
                break
            }
        }
    }
}
