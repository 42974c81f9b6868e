/*
 * Fills the more-options dropdown with three items, enter selection mode, mark all read and delete
 * all. Each item is bound to an action object over the shared menu, selection and status states
 * and the view model.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class MoreMenuContent(
    private val expandedMore: MutableState<Boolean>,
    private val isSelecting: MutableState<Boolean>,
    private val bodyContent: MutableState<String>,
    private val viewModel: MainViewModel,
    private val context: Context
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // remember keeps a single EnterSelectionModeAction across recompositions; because it has
        // no keys, it keeps the states it was first created with.
        val startSelectionAction: () -> Unit = remember {
            EnterSelectionModeAction(expandedMore, isSelecting, bodyContent)
        }
        // These two actions are not remembered, so they are rebuilt on each recomposition.
        val markAllReadAction: () -> Unit =
            MarkAllReadAction(expandedMore, bodyContent, viewModel, isSelecting)
        val deleteAllAction: () -> Unit =
            DeleteAllConfirmAction(context, expandedMore, bodyContent, viewModel)

        DropdownMenuItem(onClick = startSelectionAction) {
        }
        DropdownMenuItem(onClick = markAllReadAction) {
        }
        DropdownMenuItem(onClick = deleteAllAction) {
        }
    }
}
