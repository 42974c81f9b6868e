/*
 * Returns a label function that shows each message type by its value string.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MsgTypeName

internal fun tabLabel(): (MsgTypeName) -> String = {
    it.value
}
