/*
 * Runs when a bottom navigation item is tapped. It launches the item's navigation effect in the
 * page's coroutine scope, unless the fare-input item is blocked by an active job or a joined rank.
 * In those two cases it posts a toast instead.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager

class MainBottomNavigationItemClick(
    private val item: MainNavigation,
    private val viewModel: MainViewModel,
    private val context: Context,
    private val mainPageState: MainPageState,
) : () -> Unit {
    override fun invoke() {
        var hasJob = false
        var isJoinRank = false
        if (item.section == MainSections.FareInput) {
            hasJob = ApplicationStateManager.job != null
            isJoinRank = ApplicationStateManager.taxiVer8State?.checkHasJoinRank() == true
            // This runs on every fare-input tap, even when the checks below block navigation.
            viewModel.roadFareInputCheck()
        }

        // Both flags stay false for other sections, so those sections always navigate. An active
        // job is checked before a joined rank.
        when (true) {
            hasJob -> viewModel.toastMsgFlow.value =
                context.getString(R.string.not_available_in_missions)

            isJoinRank -> viewModel.toastMsgFlow.value =
                context.getString(R.string.not_available_in_schedules)

            else -> mainPageState.coroutineScope.launch { MainNavigationEffect(item, mainPageState)(this) }
        }
    }
}
