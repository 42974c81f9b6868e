/*
 * Renders one settings row in a lazy list: a SingleSwitchSection labelled with the
 * animation-effects string, whose content lambda passes the shared settingState on to
 * AnimationSwitchContent.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

/**
 * settingState is held for the row's lifetime and forwarded unchanged.
 */
class AnimationEffectsItem(private val settingState: SettingState) : LazyListContentItem {
    @Composable
    override fun invoke(item: LazyItemScope) {
        SingleSwitchSection(
            text = stringResource(R.string.animation_effects),
            content = { AnimationSwitchContent(settingState = settingState) }
        )
    }
}
