/*
 * A function object that plays the sound for a MessageSoundType by forwarding it to
 * viewModel.playSoundForMessageSoundType.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MessageSoundType

class PersonalMessageSoundPlayer(
    private val viewModel: MainViewModel
) : (MessageSoundType) -> Unit {
    override fun invoke(soundType: MessageSoundType) {
        viewModel.playSoundForMessageSoundType(soundType)
    }
}
