/*
 * Each call creates a new Compose MutableState that starts as true, shared with no other call.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object LocationFindPermissionShowRequest : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
