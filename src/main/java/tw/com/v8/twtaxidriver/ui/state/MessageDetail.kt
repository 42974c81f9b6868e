/*
 * Holds the message currently open for detail display as observable Compose state, starting as
 * null.
 */
package tw.com.v8.twtaxidriver.ui.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import tw.com.v8.twtaxidriver.model.IveMsg

class MessageDetail {
    var currentMsg by mutableStateOf<IveMsg?>(null)
}
