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
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(p1: AnimatedContentScope, it: NavBackStackEntry) {
        SimpleWebViewUI(
            link = "https://files.example/driver-static-html/join_apply_how_to_take_photo.html",
            systemUiController = pageState.systemUiController,
            text = stringResource(id = R.string.shooting_example),
            navigateUp = remember(pageState) { NavigateUpAction(pageState) }
        )
    }
}
