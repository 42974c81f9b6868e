package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

/**
 * Same drawable, white tint and empty description as RightArrowIcon; a change to one is not
 * carried over to the other.
 */
internal object RightArrowIconAlt {

    @Composable
    operator fun invoke() {
        // 显示箭头。
        Image(
            painter = painterResource(id = R.drawable.ic_icon_right_arrow),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
