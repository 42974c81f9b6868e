/*
 * Two composables show a web page under a top bar. SimpleWebViewUI makes the status bar
 * transparent, pins a 62dp app bar to the top of a ConstraintLayout and fills the rest with the
 * web view; its left button runs closeCallback. WebViewComposeUI stacks a toolbar and a full-size
 * web view in a white column, updating system bars and secure state from the shared MainPageState
 * first.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.systemuicontroller.SystemUiController
import tw.com.v8.twtaxidriver.ui.common.BasicWebView
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SimpleTopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TransparentStatusBar
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * @purpose  Web View
 *
 */

@Composable
fun SimpleWebViewUI(
  url: String,
  systemUiController: SystemUiController,
  modifier: Modifier = Modifier,
  title: String? = null,
  closeCallback: () -> Unit,
) {

  TransparentStatusBar(systemUiController)

  // Status and navigation bar insets are padded here so that the app bar and the page are not
  // drawn under the transparent system bars.
  val contentModifier = modifier
    .fillMaxSize()
    .background(white)
    .statusBarsPadding()
    .navigationBarsPadding()

  ConstraintLayout(
    modifier = contentModifier
  ) {
    val (appBar, webView) = createRefs()

    // The web view is declared before the app bar, but its top is linked to the bar's bottom. With
    // fillToConstraints its height is whatever remains between the 62dp bar and the parent bottom.
    BasicWebView(
      url = url,
      modifier = Modifier.constrainAs(webView) {
        top.linkTo(appBar.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
      },
    )

    SimpleTopAppBarCustomer(
      modifier = Modifier.constrainAs(appBar) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        height = Dimension.value(62.dp)
        width = Dimension.fillToConstraints
      },
      title = title,
      backgroundColor = white,
      onLeftButtonClick = closeCallback
    )
  }
}

@Composable
fun WebViewComposeUI(
  appState: MainPageState,
  url: String,
  modifier: Modifier = Modifier,
  isRightToolbarIcon: Boolean = true,
  title: String? = null
) {
  Column(
    modifier = modifier
      .background(color = white)
      .fillMaxSize(),
  ) {
    SystemBarUpdate(statusBarInfo = appState.statusBarInfo, systemUiController = appState.systemUiController, true)
    SecureStateUpdate(appState = appState, isSecure = false)

    // Top App Bar
    TopAppToolBar(
      appState = appState,
      title = title ?: "",
      isLeftToolbarIcon = false,
      isRightToolbarIcon = isRightToolbarIcon
    )

    // With an empty url only the toolbar is shown, and the white column stays blank below it.
    if (url.isNotEmpty()) {
      // Web view
      BasicWebView(
        modifier = Modifier
          .fillMaxWidth()
          .fillMaxHeight(),
        url = url,
      )
    }

  }

}
