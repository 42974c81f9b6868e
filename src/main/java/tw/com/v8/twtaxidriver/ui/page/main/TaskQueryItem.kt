/*
 * Assembles the task-query-window settings row: a SingleSwitchSection labelled task_query_window
 * that renders TaskQueryContent for the current value and, on click, runs a TaskQueryClick that
 * selects the task-query sub-page and navigates to it.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingSubState

class TaskQueryItem(
    private val navCallback: (SettingSubPage) -> Unit,
    private val appState: MainPageState,
    private val settingSubState: SettingSubState
) : LazyListContentItem {
    @Composable
    override fun invoke(item: LazyItemScope) {
        SingleSwitchSection(
            text = stringResource(id = R.string.task_query_window),
            content = { TaskQueryContent(settingSubState = settingSubState)() },
            click = remember(navCallback, appState) {
                // Keyed on navCallback and appState, the two values TaskQueryClick takes, so the
                // handler survives recomposition and is replaced only when either changes.
                TaskQueryClick(
                    navCallback = navCallback,
                    appState = appState
                )
            }
        )
    }
}
