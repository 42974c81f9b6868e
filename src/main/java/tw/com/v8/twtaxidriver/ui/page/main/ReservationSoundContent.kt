/*
 * Shows the label of settingState.reservationSoundType as trailing text and, unlike the row
 * classes here, needs no LazyItemScope receiver.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class ReservationSoundContent(private val settingState: SettingState) {
    @Composable
    operator fun invoke() =
        MoreSection(
            text = stringResource(settingState.reservationSoundType.soundStrRes)
        )
}
