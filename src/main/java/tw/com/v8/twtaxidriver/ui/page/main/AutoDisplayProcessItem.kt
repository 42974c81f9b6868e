/*
 * Builds the settings row for auto-displaying driver info: a SingleSwitchSection with that label
 * whose content lambda constructs AutoDisplayProcessContent, and the trailing () then calls its
 * composable invoke.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

class AutoDisplayProcessItem(private val settingState: SettingState) : LazyListContentItem {
    @Composable
    override fun invoke(item: LazyItemScope) {
        SingleSwitchSection(
            text = stringResource(R.string.auto_display_driver_info),
            content = { AutoDisplayProcessContent(settingState = settingState)() })
    }
}
