/*
 * Renders one reservation-sound row as a rounded switch section with a radio icon, where the icon
 * is checked when this row's type matches settingState.reservationSoundType. Tapping the row or
 * checking the icon both call switchReservationSoundType, so the setting state owns the single
 * selection.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import tw.com.v8.twtaxidriver.enums.ReservationSoundType
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.SettingState

internal class ReservationSoundItemContent(
    private val items: List<ReservationSoundType>,
    private val noDefaultReservationSoundType: List<ReservationSoundType>,
    private val settingState: SettingState,
) {
    @Composable
    fun invoke(scope: LazyItemScope, i: Int) {
        // Throws IndexOutOfBoundsException when i is outside items.
        val type = items[i]
        val title = stringResource(type.soundStrRes)
        SingleSwitchSection(
            title,
            upRound = i == 0,
            downRound = i == noDefaultReservationSoundType.lastIndex,
            click = { settingState.switchReservationSoundType(type) },
            content = {
                RadioButtonIcon(
                    isCheck = type == settingState.reservationSoundType,
                    onCheck = { isChecked ->
                        if (isChecked) {
                            settingState.switchReservationSoundType(type)
                        }
                    }
                )
            }
        )
    }
}
