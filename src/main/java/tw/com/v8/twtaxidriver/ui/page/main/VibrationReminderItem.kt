/*
 * Renders the message vibration reminder row for a lazy list and hands the section's content to
 * VibratorSettingContent, passing it the same settingState and context.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class VibrationReminderItem(
    private val settingState: SettingState,
    private val context: Context,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SingleSwitchSection(
            text = stringResource(R.string.message_vibration_reminder)) {
            // A new VibratorSettingContent is built and invoked at once through the trailing call
            // each time this content lambda runs.
            VibratorSettingContent(
                settingState = settingState,
                context = context,
            )()
        }
    }
}
