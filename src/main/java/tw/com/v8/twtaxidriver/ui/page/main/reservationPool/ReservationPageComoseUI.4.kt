package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.Gray25292D

// Bottom bar of the reservation page: a divider above a full-width button whose
// label depends on the page index.
@Composable
fun ConstraintLayoutScope.ReservationDesBottom(
    reference: ConstrainedLayoutReference,
    pageIndex: Int,
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit,
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(reference) {
                // Pinning start, end and bottom to the parent keeps the bar full-width at the
                // screen bottom.
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
    ) {
        // The 49dp button centred in the 89dp box leaves 20dp above and below it, so this
        // top-aligned 1dp divider never touches the button.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            color = Gray25292D,
            thickness = 1.dp
        )
        // The same callback runs whichever label is shown, so the caller must use the page index
        // to decide whether to advance or close.
        Button(
            onClick = nextPageAction,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(49.dp)
                .align(Alignment.Center),
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.textButtonColors(Blue2369F6)
        ) {
            // Only page indexes 0 and 1 show the next-step label; every other index, including
            // negative ones, shows the close label.
            Text(
                text = stringResource(
                    if (pageIndex == 0 || pageIndex == 1) R.string.next_step else R.string.close
                ),
                color = Color.White,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
