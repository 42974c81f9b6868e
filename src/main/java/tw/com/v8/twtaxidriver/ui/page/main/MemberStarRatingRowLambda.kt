/*
 * Renders a horizontally scrolling row of filter chips, one per value in ratingOptions, each with
 * the star number, a star icon, that rating's count from summary, and a label. The selected value
 * is read from and written back to the shared MutableIntState, so the parent sees the choice and
 * every chip restyles on the next recomposition.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tw.com.v8.twtaxidriver.model.MemStarSummary

/**
 * 星數篩選 Chip 列；選取狀態由 [selectedStar] 與上層共用。
 */
@Composable
fun RatingFilterRow(
    ratingOptions: List<Int>,
    selectedStar: MutableIntState,
    summary: MemStarSummary?
) {
    // The row has 16dp horizontal padding plus 8dp of extra content padding at the end, so the
    // last chip does not sit flush against the edge.
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(start = 0.dp, end = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Chips appear in the same order as ratingOptions, and a value repeated there yields
        // repeated chips.
        items(ratingOptions) { star ->
            val starCount = summary?.run {
                when (star) {
                    // Only stars 1 to 5 map to a summary field; any other option, such as 0 or 6,
                    // shows a count of 0.
                    5 -> star5Star; 4 -> star4Star; 3 -> star3Star; 2 -> star2Star; 1 -> star1Star;
                    else -> 0
                }
            } ?: 0

            FilterChip(
                selected = (selectedStar.intValue == star),
                leadingIcon = {
                    Text(
                        text = "0$star",
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 12.sp
                    )
                },
                trailingIcon = {
                    Icon(
                        imageVector = Icons.Default.Star,
                        tint = MaterialTheme.colorScheme.onSecondaryContainer,
                        contentDescription = Pages.Star.route,
                        modifier = Modifier.size(14.dp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "$starCount",
                        color = MaterialTheme.colorScheme.secondary,
                        fontSize = 12.sp
                    )
                },
                onClick = {
                    selectedStar.intValue = if (selectedStar.intValue == star) 0 else star
                },
                label = { Text(text = starBadgeTitle(star), fontSize = 12.sp) },
                colors = FilterChipDefaults.filterChipColors(
                    labelColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    selectedContainerColor = MaterialTheme.colorScheme.primary,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                ),
                elevation = FilterChipDefaults.filterChipElevation(
                    elevation = 12.dp,
                    pressedElevation = 8.dp,
                    focusedElevation = 12.dp,
                    hoveredElevation = 8.dp,
                    disabledElevation = 0.dp
                ),
                border = FilterChipDefaults.filterChipBorder(
                    selected = (selectedStar.intValue == star), enabled = true,
                    selectedBorderColor = MaterialTheme.colorScheme.onPrimary,
                    borderColor = MaterialTheme.colorScheme.primary,
                    disabledBorderColor = Color.Transparent
                ),
                modifier = Modifier
                    .semantics { contentDescription = Pages.Star.route },
            )
        }
    }}
