/*
 * Turns a key function over position and item into one over position only, reading the item from
 * items.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MessageSoundType

internal class ItemKeyLambda(
    private val key: (Int, MessageSoundType) -> Any,
    private val items: List<MessageSoundType>
) : Function1<Int, Any>{
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
