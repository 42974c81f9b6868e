package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.TeamMemberInfo
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppToolBar
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.QueryTeamState
import tw.com.v8.twtaxidriver.utils.PhoneUtils
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray757575

/**
 * 聯絡幹部: two tabs, the cadres of the driver's team and a search over the team members. The
 * team's lists are asked for each time the page resumes; a tap outside the search field closes the
 * keyboard.
 */
@Composable
fun QueryTeamMemberScreen(
    mainPageState: MainPageState,
    queryTeamState: QueryTeamState,
    modifier: Modifier = Modifier,
) {
    SystemBarUpdate(
        statusBarInfo = mainPageState.statusBarInfo,
        systemUiController = mainPageState.systemUiController,
        isDark = false
    )
    SecureStateUpdate(appState = mainPageState, isSecure = true)

    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, queryTeamState) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                queryTeamState.loadTeam(ApplicationStateManager.driver?.teamId)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    val tabs = remember {
        listOf(
            QueryTeamMemberType.Page1(R.string.menu_item_contact_cadres),
            QueryTeamMemberType.Page2(R.string.search_hint),
        )
    }
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { tabs.size })
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .pointerInput(focusManager) { detectTapGestures(onTap = ClearFocusOnTap(focusManager)) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppToolBar(
            appState = mainPageState,
            title = stringResource(id = R.string.menu_item_contact_cadres),
        )
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = black0A0A0B,
            divider = { QueryTeamMemberDivider() },
            indicator = { positions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(positions[pagerState.currentPage]),
                    color = Color.White
                )
            }
        ) {
            tabs.forEachIndexed { index, item ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = ScrollToTabAction(coroutineScope, pagerState, index),
                    text = { QueryTeamMemberTabTitle(item, pagerState, index)() }
                )
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            when (tabs[page]) {
                is QueryTeamMemberType.Page1 -> CadreListContent(queryTeamState)
                is QueryTeamMemberType.Page2 -> Column(modifier = Modifier.fillMaxSize()) {
                    SearchListContent(
                        appState = mainPageState,
                        list = queryTeamState.queryList,
                        queryTeamState = queryTeamState,
                    )
                }
            }
        }
    }
}

/**
 * The cadres of the last answer, then the team's members, each as a card with its phones. An empty
 * answer shows the spinner or the no-data text of EmptyListView.
 */
@Composable
private fun CadreListContent(queryTeamState: QueryTeamState) {
    val cadres = queryTeamState.cadreInfoList
    val members = queryTeamState.teamMemberInfoList
    if (cadres.isEmpty() && members.isEmpty()) {
        EmptyListView(status = queryTeamState.queryStatus)
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        item(key = "cadreTop") { QueryTeamMemberItemSpacer() }
        memberItems(cadres)
        if (members.isNotEmpty()) {
            item(key = "memberTop") { QueryTeamMemberSecondItemSpacer() }
            memberItems(members)
        }
        item(key = "listBottom") { QueryTeamMemberListItemSpacer() }
    }
}

private fun LazyListScope.memberItems(list: List<TeamMemberInfo>) {
    val content = QueryTeamMemberItem(list)
    items(
        count = list.size,
        key = QueryTeamMemberKeyAt(QueryTeamMemberKey, list),
        contentType = QueryTeamMemberContentTypeAt(QueryTeamMemberNoContentType, list),
    ) { index ->
        with(content) { invoke(index) }
    }
}

/**
 * A thin line between the rows of a member card.
 */
@Composable
fun VerticalDivider() {
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = gray2E3338,
        thickness = 1.dp
    )
}

/**
 * Two titled values side by side, each taking half the width.
 */
@Composable
fun RowInfoSection(
    leftTitle: String,
    rightTitle: String,
    leftInfo: String,
    rightInfo: String,
    textColor: Color = Color.White,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        listOf(leftTitle to leftInfo, rightTitle to rightInfo).forEach { (title, info) ->
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = gray757575, fontSize = 14.dp.dpToSp(), lineHeight = 20.dp.dpToSp())
                Text(text = info, color = textColor, fontSize = 18.dp.dpToSp(), lineHeight = 25.dp.dpToSp())
            }
        }
    }
}

/**
 * A titled number. Unless isLeftReverse is set (vehicle rows, which are not phones), a number other
 * than the dash gets a call icon that opens the dialer with it. needMargin adds the side margin the
 * detail page uses.
 */
@Composable
fun PhoneSection(
    title: String,
    phoneNumber: String,
    isLeftReverse: Boolean = false,
    needMargin: Boolean = true,
) {
    val context = LocalContext.current
    val canCall = !isLeftReverse && phoneNumber.isNotBlank() && phoneNumber != "-"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (needMargin) 4.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = gray757575, fontSize = 14.dp.dpToSp(), lineHeight = 20.dp.dpToSp())
            Text(text = phoneNumber, color = Color.White, fontSize = 18.dp.dpToSp(), lineHeight = 25.dp.dpToSp())
        }
        if (canCall) {
            Image(
                painter = painterResource(id = R.drawable.ic_icon_call),
                contentDescription = title,
                modifier = Modifier
                    .size(36.dp)
                    .clickable { PhoneUtils.callPhone(context, phoneNumber) }
                    .padding(6.dp)
            )
        }
    }
}
