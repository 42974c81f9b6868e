/*
 * Lazy-list item that shows the journey time through ItemViewJourneyTime.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState

@Composable
fun LazyItemScope.JourneyTimeItemContent(
    state: State<MissionCompleteState.UIData>
) {
    // Reading state.value here makes this item recompose whenever the mission data changes.
    ItemViewJourneyTime(state.value)
}
