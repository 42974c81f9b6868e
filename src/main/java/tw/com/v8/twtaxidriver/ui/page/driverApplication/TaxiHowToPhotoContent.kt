/*
 * Composable destination content that shows a web page with photo-taking instructions, titled from
 * a string resource. Closing the page pops back through the shared page state's nav controller.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.main.SimpleWebViewUI
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

class TaxiHowToPhotoContent(
    private val pageState: CommonApplyPageState
) {

    @Composable
    operator fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        // remember(pageState) keeps one NavigateUpAction across recompositions and builds a new
        // one only when pageState changes, so SimpleWebViewUI gets a stable close callback bound
        // to the current controller.
        SimpleWebViewUI(
            url = "https://files.example/driver-static-html/join_apply_how_to_take_photo.html",
            systemUiController = pageState.systemUiController,
            title = stringResource(id = R.string.shooting_example),
            closeCallback = remember(pageState) { NavigateUpAction(pageState) }
        )
    }
}
