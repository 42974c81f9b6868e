/*
 * Draws a row of five tappable star images for choosing a rating from 1 to 5. Touching a star sets
 * the shared rating state to that star's position. On each recomposition, every star up to that
 * value is filled and the rest are empty. Callers can pass their own rating state to read or
 * preset the value; otherwise it starts at 0 with all stars empty.
 */
package tw.com.v8.twtaxidriver.ui.common

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RatingBar(
    starSize: Dp,
    modifier: Modifier = Modifier,
    rating: MutableState<Int> = remember { mutableIntStateOf(0) },
    spaceWidth: Dp = 19.dp,
) {
    var selected by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for (star in 1..5) {
            // With a rating of 3, stars 1 to 3 use the filled icon and stars 4 and 5 use the empty
            // one.
            val icon =
                if (star <= rating.value) R.drawable.icon_filled_star else R.drawable.icon_empty_star
            Image(
                modifier = Modifier
                    .size(starSize)
                    .pointerInteropFilter {
                        // Every event returns true and is treated as consumed. The rating is set
                        // when the finger goes down, not when it is lifted.
                        when (it.action) {
                            MotionEvent.ACTION_DOWN -> {
                                selected = true
                                rating.value = star
                                true
                            }

                            MotionEvent.ACTION_UP,
                            MotionEvent.ACTION_CANCEL -> {
                                selected = false
                                true
                            }
                            else -> true
                        }
                    },
                painter = painterResource(id = icon),
                contentDescription = "",
            )
            // Spacers go only between stars, so the row is five stars plus four gaps of
            // spaceWidth.
            if (star != 5) {
                Spacer(modifier = Modifier.width(spaceWidth))
            }
        }
    }
}
