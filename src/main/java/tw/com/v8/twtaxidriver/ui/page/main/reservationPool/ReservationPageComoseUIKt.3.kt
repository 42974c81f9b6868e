package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationDisplayState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.white

// Reservation page: a top bar, a tab row and a pager with the personal and pool task pages.
@Composable
fun ReservationScreen(
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    enableBtnConfig: EnableBtnConfig,
    reservationPoolState: ReservationPoolState,
    reservationPoolHandle: ReservationPoolHandle,
    isHorizontal: Boolean,
    isHorizontalAndTopHasColor: Boolean,
    isNight: Boolean,
    reservationPoolShowNotice: Boolean,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    modifier: Modifier = Modifier
) {

    // Dark system-bar styling applies only when the layout is horizontal with a coloured top and
    // it is not night. The remember keys make it recompute when either input changes.
    val isDarkTheme by remember(isNight, isHorizontalAndTopHasColor) {
        derivedStateOf { isHorizontalAndTopHasColor && !isNight }
    }
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, isDarkTheme)
    SecureStateUpdate(appState, false)

    // create tabs
    val tabs = arrayListOf<ReservationPageType>(
        ReservationPageType.MyTask,
        ReservationPageType.PoolTask
    )

    // Keyed on the list instance, so the count in the tab label refreshes when the list is
    // replaced. For example, a three-item list gives "MyTask (3)".
    val myJobListSize by remember(driverState.bookingJobStateList) {
        derivedStateOf { driverState.bookingJobStateList.size }
    }
    //因為未必有預約池段,尋找有沒有預約池
    val tabIndex = enableBtnConfig.run {
        // The pager opens on the pool page (index 1) only when a reservation pool exists.
        // Otherwise it opens on the personal page (index 0).
        when {
            hasReservationPool() -> {
                1  //pool page
            }
            else -> {
                0
            }
        }
    }
    // The initial page only matters on first composition; after that the remembered pager keeps
    // its own page. pageCount follows tabs.size, which is 2.
    val pagerState = rememberPagerState(initialPage = tabIndex, initialPageOffsetFraction = 0f, pageCount = { tabs.size })
    // Reading currentPage here recomposes the screen on every page change, which moves the tab
    // indicator.
    val tabSharePage = pagerState.currentPage
    val pagerScope = rememberCoroutineScope()
    /** whether the reservation tasks can be fetched again */
    val homeCanSwipe by remember(reservationPoolState.displayState, reservationPoolState.enableGetReservationTask) {
        // A refresh is allowed only when the display state is Normal and fetching is enabled. If
        // either is false, the button is disabled and greyed.
        derivedStateOf {
            (reservationPoolState.displayState == ReservationDisplayState.Normal) &&
                    reservationPoolState.enableGetReservationTask
        }
    }

    val context = LocalContext.current

    ConstraintLayout((modifier
        .background(black)
        .fillMaxHeight())) {
        // Create references for the composables to constrain
        val (appbar,tabRow,pageContent) = createRefs()
        // statusBarsPadding comes before height, so the bar is the status-bar inset plus 62dp
        // tall.
        Box(modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(62.dp)
            .constrainAs(appbar) {
                top.linkTo(parent.top)
            }) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center),
                text = stringResource(id = R.string.bottom_tittle_reservation),
                color = white,
                fontSize = 20.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
            // The refresh button appears only on the pool page.
            if (reservationPoolState.isReservationPoolPage()) {
                Box(
                    modifier = Modifier
                        .size(62.dp)
                        .align(Alignment.CenterStart)
                        .clickable(homeCanSwipe) {
                            // The click only registers while homeCanSwipe is true, because
                            // clickable is disabled otherwise.
                            reservationPoolHandle.getReservationTask(appState)
                        }
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_reservation_reverse),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(if (homeCanSwipe) white else gray2E3338)
                    )
                }
            }
        }

        // tab Layout view
        TabRow(
            selectedTabIndex = 0, modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tabRow) {
                    // The tab row sits directly under the app bar, and the pager sits under the
                    // tab row.
                    top.linkTo(appbar.bottom)
                },
            backgroundColor = black0A0A0B,
            divider = { TabRowDefaults.Divider(color = Color.Unspecified) },
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[tabSharePage]),
                    color = white
                )
            }, tabs = {
                tabs.forEachIndexed { index, pageType ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        enabled = pageType != ReservationPageType.PoolTask || enableBtnConfig.hasReservationPool(),
                        onClick = {
                            pagerScope.launch { pagerState.animateScrollToPage(index) }
                        },
                        text = {
                            Text(
                                text = if (pageType == ReservationPageType.MyTask) {
                                    "${pageType.name} ($myJobListSize)"
                                } else {
                                    // Only the MyTask label carries a count; the pool tab shows
                                    // just its name.
                                    pageType.name
                                },
                                color = white
                            )
                        }
                    )
                }
            }
        )
        // Swiping is off, so pages change only through tab clicks. The pool tab is disabled when
        // there is no reservation pool, so that page can only be reached when the pool exists.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pageContent) {
                    top.linkTo(tabRow.bottom)
                },
            userScrollEnabled = false
        ) { pageIndex ->
            val page = tabs[pageIndex]
        }

    }



}
