/*
 * Draws one radio row for the message sound at position i. Tapping the row or checking its radio
 * button passes that sound to settingState.switchMessageSoundType.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.v8.twtaxidriver.enums.MessageSoundType
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

@Composable
internal fun LazyItemScope.MessageSoundListItem(
    items: List<MessageSoundType>,
    noDefaultMessageSoundType: List<MessageSoundType>,
    settingState: SettingState,
    i: Int
) {
    val item = items[i]
    val title = stringResource(item.soundStrRes)
    // The top rounding depends on i, but the bottom rounding is measured against
    // noDefaultMessageSoundType rather than items. With three entries there, only i == 2 gets a
    // rounded bottom.
    val isStart = i == 0
    val isEnd = i == noDefaultMessageSoundType.lastIndex

    SingleSwitchSection(
        title,
        upRound = isStart,
        downRound = isEnd,
        click = {
            settingState.switchMessageSoundType(item)
        }
    ) {
        // The button is checked only while this item equals the current messageSoundType, and an
        // unchecking event does nothing.
        RadioButtonIcon(
            isCheck = item == settingState.messageSoundType,
            onCheck = {
                if (it) settingState.switchMessageSoundType(item)
            }
        )
    }
}
