/*
 * Shows star-rating comments in a lazy column, or a single placeholder item when the filtered list
 * is empty. Per-item expanded and overflow flags live in the two shared snapshot lists, keyed by
 * list position.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.model.StarsDetails

/**
 * 評論列表；無資料時顯示空白提示項目。
 */
@Composable
internal fun MemberStarCommentList(
    filteredList: List<StarsDetails>,
    expandedSet: SnapshotStateList<Int>,
    overflowSet: SnapshotStateList<Int>,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        userScrollEnabled = true,
    ) {
        // An empty list still yields one item, so the column is never blank.
        if (filteredList.isEmpty()) {
            item(key = "comment_none") {
                // The double call invokes the composable lambda that MemberStarCommentNoneLambda
                // returns.
                MemberStarCommentNoneLambda()()
            }
        }
        else {
            itemsIndexed(
                items = filteredList,
                key = { index, _ -> index },
            ) { index, details ->
                val isExpanded = index in expandedSet
                val showExpandButton = index in overflowSet
                // These callbacks are remembered per set and index, so CommentItem gets the same
                // instances across recompositions; each one adds this index to its set.
                val onOverflow = remember(overflowSet, index) { { overflowSet.add(index); Unit } }
                val onToggle = remember(expandedSet, index) { { expandedSet.add(index); Unit } }
                CommentItem(
                    details,
                    isExpanded,
                    showExpandButton,
                    onOverflow,
                    onToggle,
                    index == filteredList.lastIndex,
                )
            }
        }
    }
}
