/*
 * Places a trash-icon button in a row. A click runs MessageCenterMsgDeleteDialog, which asks for
 * confirmation before deleting the message in msgDetail and leaving the screen.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.state.MessageDetail

@Composable
fun RowScope.MessageCenterMsgDeleteButton(
    context: Context,
    msgDetail: MessageDetail,
    navController: NavHostController,
    onMsgDeleteClick: (IveMsg) -> Unit
) {
    // wrapContentSize(TopEnd) sizes the Box to its button and aligns it to the top-end of the
    // space the row gives it.
    Box(
        modifier = Modifier.wrapContentSize(
            Alignment.TopEnd
        ),
        contentAlignment = Alignment.TopStart,
        content = {
            IconButton(
                onClick = MessageCenterMsgDeleteDialog(
                    context,
                    msgDetail,
                    navController,
                    onMsgDeleteClick
                ),
                content = {
                    MessageCenterTrashIcon()
                }
            )
        }
    )
}
