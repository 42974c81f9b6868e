/*
 * Message sound choices, each with a type code, a label string, a raw audio resource and a channel
 * ID string.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

enum class MessageSoundType(val type: Int, @field:StringRes val soundStrRes: Int, @field:RawRes val soundRes: Int, val channelID: String) {
    /**
     * Default has no raw sound resource (0) and uses the close string as its label.
     */
    Default(
        0,
        R.string.close,
        0,
        "DefaultSound"
    ),
    SOUND1(
        1,
        R.string.message_sound_1,
        R.raw.msg_sound1,
        "MessageSound1"
    ),
    SOUND2(
        2,
        R.string.message_sound_2,
        R.raw.msg_sound2,
        "MessageSound2"
    ),
    SOUND3(
        3,
        R.string.message_sound_3,
        R.raw.msg_sound3,
        "MessageSound3"
    );

    companion object {
        /**
         * Unknown type codes fall back to Default, so 7 gives Default.
         */
        fun getMessageSoundType(type: Int): MessageSoundType {
            return entries.firstOrNull { it.type == type } ?: Default
        }

        /**
         * Rebuilt on every read; holds SOUND1 to SOUND3 in declaration order.
         */
        val nonDefaultMessageSoundType: List<MessageSoundType>
            get() = entries.filter { it != Default }
    }
}
