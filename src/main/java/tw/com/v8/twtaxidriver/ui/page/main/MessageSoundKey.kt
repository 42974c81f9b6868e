/*
 * Uses the list position as the key and ignores the item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MessageSoundType

internal class MessageSoundKey : (Int, MessageSoundType) -> Any {
    override fun invoke(p1: Int, p2: MessageSoundType): Any {
        return p1
    }
}
