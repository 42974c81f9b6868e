package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.delay
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.ReceiveMsgState
import tw.com.v8.twtaxidriver.ui.state.common.StatusBarInfo
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Tells the main page whether this screen may be captured: the activity sets FLAG_SECURE from
 * SecureState while it is true.
 */
@Composable
fun SecureStateUpdate(appState: MainPageState, isSecure: Boolean) {
    SideEffect {
        appState.secureState.isSecure = isSecure
    }
}

/**
 * The main page's title bar: a back arrow on the left and/or a close button on the right, both
 * going back one page. Its colours follow the page, light when SystemBarUpdate asked for dark
 * icons and dark otherwise.
 */
@Composable
fun TopAppToolBar(
    appState: MainPageState,
    title: String,
    isLeftToolbarIcon: Boolean = true,
    isRightToolbarIcon: Boolean = false,
) {
    val isLightPage = appState.statusBarInfo.isDarkInLast
    TopAppBarCustomer(
        title = { Text(text = title, fontSize = 18.dp.dpToSp(), fontWeight = FontWeight.Medium) },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(62.dp),
        navigationIcon = if (isLeftToolbarIcon) {
            {
                IconButton(onClick = { appState.navController.popBackStack() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = stringResource(R.string.back_btn),
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        } else null,
        actions = {
            if (isRightToolbarIcon) {
                IconButton(onClick = { appState.navController.popBackStack() }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        backgroundColor = if (isLightPage) white else black0A0A0B,
    )
}

/**
 * The banner for a message from dispatch (ReceiveMsgState.iveMsg): it drops in from the top for
 * five seconds or until tapped, with light status-bar icons over it, then restores the page's.
 */
@Composable
fun NotificationView(
    statusBarInfo: StatusBarInfo,
    systemUiController: SystemUiController,
    receiveMsgState: ReceiveMsgState,
) {
    val msg = receiveMsgState.iveMsg
    LaunchedEffect(msg) {
        if (msg != null) {
            receiveMsgState.isVisiable = true
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = false)
            delay(5000)
            receiveMsgState.iveMsg = null
        } else {
            receiveMsgState.isVisiable = false
            systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = statusBarInfo.isDarkInLast)
        }
    }
    AnimatedVisibility(
        visible = msg != null,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(gray1C1F22)
                .statusBarsPadding()
                .clickable { receiveMsgState.iveMsg = null }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                text = msg?.typeNameSafe ?: "",
                color = white,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = msg?.content ?: "",
                color = grayBDBDBD,
                fontSize = 16.dp.dpToSp(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
