/*
 * A composable label for a button inside a Row, drawn in white medium-weight text whose size comes
 * from dpToSp applied to 18.dp.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp

@Composable
fun RowScope.ReservationDesStraightButtonLabel(pageIndex:Int) = Text(
    text = when(pageIndex){
        // Page indexes 0 and 1 show the next-step string, and any other index, including a
        // negative one, shows the close string: for example, 2 gives close.
        0,1 -> stringResource(id = R.string.next_step)
        else -> stringResource(id = R.string.close)
    },
    color = Color.White,
    fontSize = dpToSp(dp = 18.dp),
    fontWeight = FontWeight.Medium
)
