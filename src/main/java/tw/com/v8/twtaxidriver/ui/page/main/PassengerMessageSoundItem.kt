/*
 * Renders the passenger message sound row for a lazy list. Tapping the section navigates
 * appState's nav controller to the "SettingMessageSound" route. The trailing text shows the label
 * of the sound type held in settingState.messageSoundType.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class PassengerMessageSoundItem(
    private val hasReservationPool: Boolean,
    private val appState: MainPageState,
    private val settingState: SettingState,
){
    @Composable
    operator fun LazyItemScope.invoke() =
        SingleSwitchSection(
            text = stringResource(R.string.passenger_message_sound),
            click = { appState.navController.navigate("SettingMessageSound") }
        ) {
            // soundStrRes goes to stringResource, so it must be a string resource id.
            MoreSection(
                text = stringResource(settingState.messageSoundType.soundStrRes)
            )
        }
}
