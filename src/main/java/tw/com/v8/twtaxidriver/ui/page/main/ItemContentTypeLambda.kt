/*
 * Returns null as the content type for every position, after first reading the item there.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MessageSoundType

internal class ItemContentTypeLambda(
    private val items: List<MessageSoundType>
) : Function1<Int, Any?>{
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
