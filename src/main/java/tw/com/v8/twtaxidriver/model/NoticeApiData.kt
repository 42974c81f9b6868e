package tw.com.v8.twtaxidriver.model

import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.page.main.MainSections

fun handleNaviPageRoute(naviPageEnum: NaviPageEnumType,
                        mainPageState: MainPageState,
                        closeCallback: () -> Unit) {
    // Only MainPage and Close trigger any action. Other page types are ignored.
    when (naviPageEnum.pageType) {
        PageType.MainPage -> {
            naviPageEnum.mainPage?.let {
                // This clears everything above the start destination but keeps the start
                // destination itself (inclusive = false).
                mainPageState.navController.popBackStack(mainPageState.navController.graph.startDestinationId, false)
                mainPageState.navController.navigate(route = it.name) {
                    // Pop up to the start destination of the graph to
                    // avoid building up a large stack of destinations
                    // on the back stack as users select items

                    mainPageState.navController.graph.startDestinationRoute?.let { route ->
                        popUpTo(route) {
                            saveState = true
                        }
                    }
                    // Avoid multiple copies of the same destination when
                    // reselecting the same item
                    launchSingleTop = true
                    // Restore state when reselecting a previously selected item
                    restoreState = true
                }
            }

            // The code is recorded even when mainPage is null and no navigation happened.
            mainPageState.routePageCode = naviPageEnum.code
        }

        PageType.Close -> {
            closeCallback.invoke()
        }

        else -> { }
    }
}
