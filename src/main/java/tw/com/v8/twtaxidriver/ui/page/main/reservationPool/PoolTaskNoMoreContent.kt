/*
 * Renders the end-of-list message for the reservation pool as a lazy-list item: a centred white
 * title inside a 250dp column. The wording and the top gap depend on whether the finished load
 * reports isHasDate. That flag picks one of two string resources and either 24dp or 60dp of top
 * padding.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.reservationPool.UpdateState
import tw.com.v8.twtaxidriver.ui.theme.white

class PoolTaskNoMoreContent(
    private val loadModifier: Modifier,
    private val updateState: UpdateState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // updateState must be UpdateState.LoadDone here. Any other subtype makes this cast throw
        // ClassCastException during composition.
        val loadDone = updateState as UpdateState.LoadDone
        val boxModifier = Modifier
            .padding(
                start = 16.dp,
                top = if (loadDone.isHasDate) 24.dp else 60.dp,
                end = 16.dp
            )
            .fillMaxWidth()
        val noMoreTip = stringResource(id = if (loadDone.isHasDate) {
            R.string.last_task_no_more_pool_task
        } else {
            R.string.no_more_pool_task
        })
        // Font size and line height come from the shared otherTitle format in dp and go through
        // dpToSp before reaching Text.
        val fontSize = dpToSp(fontFormat.otherTitleDp)
        val fontWeight = fontFormat.otherTitleWeight
        val lineHeight = dpToSp(fontFormat.otherTitleLineHeight)
        Column(
            modifier = loadModifier
                .height(250.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = noMoreTip,
                modifier = boxModifier,
                color = white,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            )
        }
    }
}
