/*
 * Draws the bottom bar used while selecting messages as two equal-width text buttons,
 * delete-selected on the left and read-selected on the right. Each button is wired to its own
 * action object, and both actions receive the same selection state and view model. isSelectMsg
 * drives the label colors: red or blue when it is true, and the gray2E3338 color when it is false.
 * The class is a composable function type invoked with a RowScope, which is what makes weight
 * usable here.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.IveMsg
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * The same msgSelectedList, isSelectMsg and isSelecting references are handed to both click
 * actions.
 */
internal class MessageCenterBottomBarContent(
    private val isSelectMsg: MutableState<Boolean>,
    private val context: Context,
    private val viewModel: MainViewModel,
    private val msgSelectedList: List<IveMsg>,
    private val isSelecting: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // with(scope) makes the RowScope receiver available, so that Modifier.weight, which is a
        // RowScope member, can be called.
        with(scope) {
            // weight(1f) on both labels splits the row into two halves, and wrapContentWidth then
            // pins this label to the start of its half.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .wrapContentWidth(Alignment.Start)
                    .clickable(onClick = MessageCenterScreenConfirmDelete(
                        isSelectMsg,
                        context,
                        viewModel,
                        msgSelectedList,
                        isSelecting
                    ), ),
                text = stringResource(R.string.msg_center_delete_choose),
                color = if (isSelectMsg.value) redEB3B21 else gray2E3338,
                fontSize = 18.dp.dpToSp()
            )
            // Mirrors the delete label but is aligned to the end of its half, and its action is
            // built without a Context.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .wrapContentWidth(Alignment.End)
                    .clickable(onClick = MessageCenterScreenReadSelected(
                        isSelectMsg,
                        viewModel,
                        msgSelectedList,
                        isSelecting
                    ), ),
                text = stringResource(R.string.msg_center_read_choose),
                color = if (isSelectMsg.value) blue2369F6 else gray2E3338,
                fontSize = 18.dp.dpToSp()
            )
        }
    }
}
