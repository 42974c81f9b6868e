/*
 * Builds a handler that, for OFF, starts the view model's timeout before passing OFF's value to
 * onStatusChange.
 */
package tw.com.v8.twtaxidriver.ui.page.main.monkey

import tw.com.v8.twtaxidriver.ui.state.mission.MonkeyStatusType

internal val monkeyStatusOffAction = { viewModel: MonkeyStatusViewModel, onStatusChange: (Int) -> Unit ->
    {
        MonkeyStatusType.OFF.let { type ->
            // 開始超時計時
            viewModel.startWithTimeout(type.value)
            onStatusChange(type.value)
        }
    }
}
