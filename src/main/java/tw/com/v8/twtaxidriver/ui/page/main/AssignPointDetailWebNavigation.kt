package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.common.encodeUrl

// Opens the static help page in the in-app web view.
internal class AssignPointDetailWebNavigation(
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        // Unencoded, the URL's slashes would split the WebViewDes route into extra segments.
        appState.navController.navigate("WebViewDes/${encodeUrl("https://static-files.example/driver-static-html/inline.html")}")
    }
}
