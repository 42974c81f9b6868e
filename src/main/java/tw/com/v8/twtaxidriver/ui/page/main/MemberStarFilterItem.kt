/*
 * Draws one chip in a lazy row of star-rating filters, where item value 0 means all ratings and 1
 * to 5 mean one rating. The chip reads the shared selectedStar state to choose its colours and
 * writes its rating there on click, so chips reading that state show the new selection. Per-rating
 * counts come from the optional summary and are shown beside each numbered label.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.MemStarSummary
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

class MemberStarFilterItem(private val items: List<Int>, private val selectedStar: MutableIntState, private val summary: MemStarSummary?) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The rating is the item's value, not its position, so index must fall within items.
        val rating = items[index]
        val isSelected = selectedStar.intValue == rating
        val contentColor = if (isSelected) white else gray9E9E9E
        // A null summary, or a rating outside 1 to 5 such as 0, gives a count of 0; for example,
        // rating 3 with star3Count 12 gives 12.
        val count = when (rating) {
            1 -> summary?.star1Count ?: 0
            2 -> summary?.star2Count ?: 0
            3 -> summary?.star3Count ?: 0
            4 -> summary?.star4Count ?: 0
            5 -> summary?.star5Count ?: 0
            else -> 0
        }
        // Rating 0 shows only the all string; other ratings put the number before the star-unit
        // string, so 4 gives "4 " followed by that string.
        val label = if (rating == 0) {
            stringResource(R.string.member_star_all)
        } else {
            "$rating ${stringResource(R.string.member_how_much_star)}"
        }
        Card(
            modifier = Modifier
                .padding(
                    start = if (rating == 0) 16.dp else 0.dp,
                    end = if (rating == 1) 16.dp else 8.dp,
                )
                .clickable { selectedStar.intValue = rating },
            shape = RoundedCornerShape(16.dp),
            backgroundColor = if (isSelected) blue2369F6 else gray1C1F22
        ) {
            Row(
                modifier = Modifier.padding(
                    vertical = 4.dp,
                    horizontal = 12.dp
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The all chip has no star icon, and the icon's tint follows the same selected or
                // unselected rule as the text colour.
                if (rating != 0) {
                    Image(
                        modifier = Modifier.padding(end = 4.dp),
                        painter = painterResource(R.drawable.icon_star),
                        contentDescription = "Star",
                        colorFilter = ColorFilter.tint(if (isSelected) white else gray9E9E9E)
                    )
                }
                // Only numbered chips append the count; rating 4 with count 7 shows its label
                // followed by " (7)".
                Text(
                    text = if (rating == 0) label else "$label ($count)",
                    color = contentColor,
                    fontSize = dpToSp(18.dp),
                    fontWeight = FontWeight.Medium,
                    letterSpacing = dpToSp(0.15.dp),
                    lineHeight = dpToSp(27.dp)
                )
            }
        }
    }
}
