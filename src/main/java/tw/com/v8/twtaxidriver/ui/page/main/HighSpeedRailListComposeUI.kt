/*
 * Renders the high speed rail menu screen: a dark column holding a toolbar and a lazy list of two
 * tappable rows. Before the layout is built, system bar and secure-state settings are pushed from
 * appState on each composition. The first row opens HighSpeedRailActivity through an explicit
 * Intent. The second row hands launchWebViewPage a URL fetched from webViewState at click time,
 * together with appState and the row's label resource. Both rows show Arrow as trailing content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.old.HighSpeedRailActivity
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.state.WebViewState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

/**
 * Callers may pass their own Context; by default it is read from the composition, and both row
 * click handlers use it.
 */
@Composable
fun HighSpeedRailListComposeUI(
    appState: MainPageState,
    webViewState: WebViewState,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    // Called on every composition with the current appState.statusBarInfo.
    SystemBarUpdate(
        statusBarInfo = appState.statusBarInfo,
        systemUiController = appState.systemUiController,
        false
    )
    SecureStateUpdate(appState, false)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.background(color = black0A0A0B)
    ) {
        TopAppToolBar(
            appState = appState,
            title = stringResource(R.string.menu_item_high_speed_rail_service),
        )
        // Builds its modifier from scratch, so the caller's modifier styles only the outer Column,
        // not the list.
        LazyColumn(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
        ) {
            // String keys must stay unique within this list; they identify each row across
            // recompositions.
            item(key = "highSpeedListSchedulingOperations") {
                SingleSwitchSection(
                    text = stringResource(id = R.string.high_speed_list_scheduling_operations),
                    click = {
                        context.startActivity(Intent(context, HighSpeedRailActivity::class.java))
                    },
                    content = { Arrow() }
                )
            }
            item(key = "highSpeedListRewardsEntryQuery") {
                // The URL is fetched only when the row is tapped, and the opened page reuses this
                // row's label resource as its name.
                SingleSwitchSection(
                    text = stringResource(id = R.string.high_speed_list_rewards_entry_query),
                    click = {
                        launchWebViewPage(
                            url = webViewState.getCommonParaThsrUrl(),
                            nameRes = R.string.high_speed_list_rewards_entry_query,
                            webViewState = webViewState,
                            context = context,
                            mainPageState = appState
                        )
                    },
                    content = { Arrow() }
                )
            }
        }
    }
}

@Composable
internal fun Arrow() {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // End padding of 12.dp keeps the arrow inset from the row's trailing edge.
        Image(
            painter = painterResource(id = R.drawable.ic_icon_arrow_end),
            contentDescription = "",
            modifier = Modifier.padding(end = 12.dp)
        )
    }
}
