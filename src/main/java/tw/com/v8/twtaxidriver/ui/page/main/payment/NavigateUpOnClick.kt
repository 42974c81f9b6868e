package tw.com.v8.twtaxidriver.ui.page.main.payment

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

/**
 * Click handler that pops one entry off the main navigation back stack.
 */
internal class NavigateUpOnClick(
    private val appState: MainPageState
) : Lambda(0),
    Function0<Unit> {
    override fun invoke() {
        appState.navController.navigateUp()
    }
}
