/*
 * Lazy-list item that passes the mission-complete data and the shared rating holder to
 * ItemViewRatingHint.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import tw.com.v8.twtaxidriver.ui.state.mission.MissionCompleteState

@Composable
fun LazyItemScope.RatingHintItemContent(
    rating: MutableIntState,
    state: State<MissionCompleteState.UIData>
) {
    // The rating is passed as the MutableIntState itself, so the child can read and change the
    // value the caller holds.
    ItemViewRatingHint(state.value, rating)
}
