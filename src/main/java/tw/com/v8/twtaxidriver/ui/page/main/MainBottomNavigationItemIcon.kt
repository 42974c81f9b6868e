/*
 * Draws a bottom navigation item's icon inside a 24 dp box with 2 dp bottom padding. For the
 * Business item, it overlays a small dot while the booking-job dot state is true. The State value
 * is read during composition, so a change to it recomposes the icon and shows or hides the dot.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

class MainBottomNavigationItemIcon(
    private val item: MainNavigation,
    private val isShowBookingJobDot: State<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .padding(
                    bottom = 2.dp,
                )
                .size(24.dp),
        ) {
            Icon(
                painter = painterResource(id = item.iconRes),
                contentDescription = stringResource(id = item.titleRes),
            )
            if (
                item == MainNavigation.Business &&
                isShowBookingJobDot.value
            ) {
                // An 8 dp circle filled with redEB3B21 and aligned to the box's top-end corner. It
                // is declared after the icon, so it is drawn on top of it.
                Box(
                    modifier = Modifier.align(Alignment.TopEnd).size(8.dp)
                        .background(redEB3B21, CircleShape)
                )
            }
        }
    }
}
