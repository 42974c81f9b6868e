/*
 * Opens the canned-message help page by navigating to the WebViewDes route, with the page URL
 * passed through encodeUrl before it is appended.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import tw.com.v8.twtaxidriver.ui.common.encodeUrl
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

class CannedMessageEditWebHelp(
    private val appState: MainPageState
) : () -> Unit {
    override fun invoke() {
        appState.navController.navigate("WebViewDes/${encodeUrl("https://files.example/static-html/CannedMessage.html")}")
    }
}
