/*
 * A function object that plays the sound for a ReservationSoundType by forwarding it to
 * viewModel.playSoundForReservationSoundType and returns nothing.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.ReservationSoundType

class PersonalReservationSoundPlayer(
    private val viewModel: MainViewModel
) : (ReservationSoundType) -> Unit {
    override fun invoke(soundType: ReservationSoundType) {
        viewModel.playSoundForReservationSoundType(soundType)
    }
}
