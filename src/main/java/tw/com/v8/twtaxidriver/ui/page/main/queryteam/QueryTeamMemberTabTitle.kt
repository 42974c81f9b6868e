/*
 * Renders the label of one pager tab from the item's string resource. It is white when the pager's
 * current page equals this tab's index and gray73787E otherwise. The pager state and index are
 * fixed at construction, so each tab needs its own instance.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray73787E

internal class QueryTeamMemberTabTitle(
    private val item: QueryTeamMemberType,
    private val pagerState: PagerState,
    private val index: Int,
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(item.stringId),
            color = if (pagerState.currentPage == index) Color.White else gray73787E,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
        )
    }
}
