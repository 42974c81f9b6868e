/*
 * Shows the search drawable as a plain image at its intrinsic size.
 */
package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R

@Composable
fun QueryTeamMemberSearchIcon() {
    Image(
        painter = painterResource(id = R.drawable.icon_search),
        contentDescription = ""
    )
}
