/*
 * Draws a back-arrow icon button that navigates up through the main page's nav controller when
 * tapped.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.Image
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource

import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

@Composable
fun BackIconButton(appState: MainPageState) {
    // The handler is remembered per appState, so a new NavigateUpAction is built only when
    // appState changes.
    IconButton(
        onClick = remember(appState) { NavigateUpAction(appState) }, enabled = true, content = {
            Image(
                painterResource(id = R.drawable.ic_icon_arrow_left),
                contentDescription = null
            )
        })
}
