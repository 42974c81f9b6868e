package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun WineEndArrow() {
    // The tint turns the arrow drawable fully white, whatever colours the drawable holds.
    Image(
        painter = painterResource(R.drawable.ic_icon_right_arrow),
        contentDescription = "",
        colorFilter = ColorFilter.tint(Color.White)
    )
}
