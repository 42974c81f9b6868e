/*
 * Lets callers end a drag edit by handing the context to dragEditFinish.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context
import tw.com.v8.twtaxidriver.ui.state.message.CannedMessageEditState

internal suspend fun CannedMessageEditState.finishDragEdit(context: Context) {
    dragEditFinish(context)
}
