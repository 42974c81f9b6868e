/*
 * Compose screens for the reservation area: a description walkthrough, a pool area selection
 * screen, and the main reservation screen with tabs. ReservationDesPageScreen owns the walkthrough
 * state, which is the page index and the "do not show next time" flag. It passes that state to a
 * landscape or portrait layout and changes it only through the lambdas it hands down. Its
 * next-page lambda moves through pages 0 to 2; on the last page it may disable the walkthrough and
 * then navigates to "Reservation". ReservationScreen chooses its starting tab from
 * EnableBtnConfig, derives a refresh-enabled flag from ReservationPoolState, and drives a pager
 * that only tab clicks can move.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.white
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.ui.platform.LocalContext
import tw.com.v8.twtaxidriver.ui.common.MessageProgressDialog
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.enums.EnableBtnConfig
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationDisplayState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.mutableIntStateOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

/**
 * Draws one landscape walkthrough page. An image column sits on the left, title and text sit on
 * the right, and the bottom area is supplied by ReservationDesBottom. A pageIndex of 0 or 1 picks
 * the first or second drawable and strings; any other value falls back to the third set. The
 * opt-out toggle appears only when pageIndex is exactly 2.
 */
@Composable
fun ReservationDesHorizontal(
    pageIndex: Int,
    isNotShowNextTime: Boolean,
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit = {},
    swapNotShowNextTime: () -> Unit = {}
) {
    // Density is kept here so that the pixel height from onSizeChanged can be converted to dp
    // inside that callback.
    val density = LocalDensity.current
    // Stores the measured row height less 32dp; the initial 0.dp marks "not measured yet" for the
    // derived height below.
    val imageBoxHeight = remember { mutableStateOf(0.dp) }
    // Until the row has been measured, fall back to a fixed image height
    val imageHeight by remember(imageBoxHeight.value) {
        // The remember key is the current dp value, so a new derived state is built whenever the
        // measurement changes. For example, a report of 1000px at density 2.5 gives 400dp - 32dp =
        // 368dp; a report of exactly 32dp yields 0 and falls back to 506dp.
        derivedStateOf {
            if(imageBoxHeight.value.value == 0f)506.dp else imageBoxHeight.value
        }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxSize()
            .background(black)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The front row fills the space above the bottom area, whose reference is handed to
        // ReservationDesBottom so that it can constrain itself.
        val (frontLayout, bottomLayout) = createRefs()
        // Padding comes before onSizeChanged in this chain, so the reported size is that of the
        // content inside the 48/16dp padding.
        Row(
            modifier = Modifier
                .padding(start = 48.dp, top = 16.dp, end = 48.dp, bottom = 16.dp)
                .constrainAs(frontLayout) {
                    // With fillToConstraints on both axes, the row takes exactly the space between
                    // its links, so its measured height follows the screen and the bottom area.
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    // A bias of 0 pins the row to the top when its constrained height leaves spare
                    // space.
                    linkTo(
                        top = parent.top,
                        bottom = bottomLayout.top,
                        bias = 0F
                    )
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .onSizeChanged {
                    with(density) {
                        // This write changes imageBoxHeight, which re-derives imageHeight and so
                        // resizes the image on the next composition.
                        imageBoxHeight.value = it.height.toDp() - 32.dp
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The white box fills the row height, but the image inside is top-aligned with its own
            // height, so any leftover box height shows as white below the image.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .background(white),
                contentAlignment = Alignment.TopStart
            ) {
                // aspectRatio(1f) makes the image as wide as the derived height, so a 368dp height
                // also takes 368dp of row width before the text column.
                Image(
                    painter = painterResource(
                        id = when (pageIndex) {
                            0 -> R.drawable.reservation_h_des_p1
                            1 -> R.drawable.reservation_h_des_p2
                            else -> R.drawable.reservation_h_des_p3
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .height(imageHeight)
                        .aspectRatio(1f)
                        .align(Alignment.TopCenter)
                )
            }
            // weight(1f) gives the text column all row width left after the image and its 24dp
            // start padding.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_title_1
                            1 -> R.string.pool_des_title_2
                            else -> R.string.pool_des_title_3
                        }
                    ),
                    color = white,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 33.dp.dpToSp()
                )
                Text(
                    text = stringResource(
                        id = when (pageIndex) {
                            0 -> R.string.pool_des_content_1
                            1 -> R.string.pool_des_content_2
                            else -> R.string.pool_des_content_3
                        }
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    color = white,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.dp.dpToSp()
                )
                // The toggle is inverted when the flag is set, with a white background, a black
                // check and black text; otherwise it uses a dark gray background and gray text.
                if (pageIndex == 2) {
                    // Modifier order matters here: the 24dp top padding lies outside the click
                    // area, while the 12/4dp padding after clickable is inside it and therefore
                    // tappable.
                    Row(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .background(
                                color = if (isNotShowNextTime) white else gray25292D,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .clickable { swapNotShowNextTime() }
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(
                                id = if (isNotShowNextTime) R.drawable.ic_des_check_black else R.drawable.ic_des_check_gray
                            ),
                            contentDescription = ""
                        )
                        Text(
                            text = stringResource(id = R.string.do_not_show_next_time),
                            modifier = Modifier
                                .padding(start = 4.dp),
                            color = if (isNotShowNextTime) black else grayA2A6AA,
                            fontSize = 18.dp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 25.dp.dpToSp()
                        )
                    }
                }
            }
        }
        // The bottom area receives the current page index and the same nextPageAction, so page
        // advancing is wired in from the caller.
        ReservationDesBottom(
            reference = bottomLayout,
            pageIndex = pageIndex,
            nextPageAction = nextPageAction
        )
    }
}

// Select screen of the reservation pool page: top bar, title, pool list and confirm button.
@Composable
fun ReservationPoolAreaSelectScreen(
    appState: MainPageState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    reservationPoolState: ReservationPoolState,
    reservationPoolHandle: ReservationPoolHandle,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    // The context feeds both the top bar's return button and the save action built on confirm.
    val context = LocalContext.current
    // Pools per row: wider layout in landscape
    val rowCount = if (isHorizontal) 4 else 3
    ConstraintLayout(
        modifier = modifier
            .background(black0A0A0B)
            .fillMaxSize()
    ) {
        // Four references stack the layout: the top bar, the title below it, the list between the
        // title and the bottom bar, and the bottom bar pinned to the parent bottom.
        val (topBarRow, bottomSendItem, title, poolContentList) = createRefs()
        val navController = appState.navController

        /**
         * Status States updates
         */
        SystemBarUpdate(
            statusBarInfo = appState.statusBarInfo,
            systemUiController = appState.systemUiController,
            isDark = false
        )
        // Called with false, the same way as every other screen in this document.
        SecureStateUpdate(appState, false)

        // The title content comes from reservationPageLambda6, and the navigation icon is a
        // ReturnReminderIconButton built with this screen's context and navController.
        TopAppBarCustomer(
            title = {
                reservationPageLambda6()
            },
            modifier = Modifier
                .statusBarsPadding()
                .constrainAs(topBarRow) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .fillMaxWidth()
                .height(62.dp),
            navigationIcon = {
                ReturnReminderIconButton(context, navController)
            },
            backgroundColor = black0A0A0B,
            elevation = 0.dp,
        )

        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .constrainAs(title) {
                    top.linkTo(topBarRow.bottom)
                }
                .fillMaxWidth(),
            text = stringResource(id = R.string.select_pool_task_area),
            color = grayBDBDBD,
            fontSize = 18.dp.dpToSp(),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )

        // Linking the list's top to the title and its bottom to the bottom bar, with
        // fillToConstraints height, limits it to the space between them so it scrolls instead of
        // running under the button.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(poolContentList) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(bottomSendItem.top)
                    height = Dimension.fillToConstraints
                },
            content = {
                ReservationPoolAreaSelectLazyContent(
                    reservationPoolState,
                    rowCount,
                    isHorizontal,
                    mainBottomSheetDialogState
                )(this)
            }
        )

        // This fixed 89dp bar holds a 1dp divider along its top edge and the confirm button
        // centred below it.
        Box(
            modifier = Modifier
                .constrainAs(bottomSendItem) {
                    bottom.linkTo(parent.bottom)
                }
                .height(89.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .align(Alignment.TopCenter)
                    .background(gray25292D)
            )
            // Zero default elevation keeps the button flat against the dark bar.
            val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
            val colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6)
            // Each click builds a fresh AreaSelectSaveAction from the current state and invokes it
            // at once; the lambda is not kept between clicks.
            Button(
                onClick = {
                    AreaSelectSaveAction(appState, reservationPoolHandle, context, navController)()
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(49.dp)
                    .fillMaxWidth()
                    .align(Alignment.Center),
                elevation = elevation,
                shape = RoundedCornerShape(12.dp),
                colors = colors,
                content = {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier.fillMaxSize(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Text(
                                    stringResource(R.string.confirm),
                                    maxLines = 1,
                                    fontSize = 16.dp.dpToSp(),
                                )
                            }
                        }
                    }
                })
        }
    }
    // The dialog is emitted after the ConstraintLayout, outside it, so it is shown on top while
    // the handle reports that a save is in progress.
    if (reservationPoolHandle.isSelectScreenLoading) {
        MessageProgressDialog(stringResource(R.string.pool_area_setting_saving))
    }
}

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

    // A dark system-bar style is used only when the top is coloured in landscape and night mode is
    // off; recomputation is keyed on both inputs.
    val isDarkTheme by remember(isNight, isHorizontalAndTopHasColor) {
        derivedStateOf { isHorizontalAndTopHasColor && !isNight }
    }
    // This is the same status bar call as the select screen, but the dark flag is derived above
    // instead of fixed.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, isDarkTheme)
    SecureStateUpdate(appState, false)

    // create tabs
    val tabs = arrayListOf<ReservationPageType>(
        ReservationPageType.MyTask,
        ReservationPageType.PoolTask
    )

    // Keyed on the list reference, so the count in the first tab label updates when driverState
    // supplies a new list object.
    val myJobListSize by remember(driverState.bookingJobStateList) {
        derivedStateOf { driverState.bookingJobStateList.size }
    }
    //因為未必有預約池段,尋找有沒有預約池
    val tabIndex = enableBtnConfig.run {
        when {
            hasReservationPool() -> {
                1  //pool page
            }
            else -> {
                0
            }
        }
    }
    // initialPage is applied only when the pager state is first remembered; a later change in
    // hasReservationPool does not move the pager. pageCount reads tabs.size, which is 2.
    val pagerState = rememberPagerState(initialPage = tabIndex, initialPageOffsetFraction = 0f, pageCount = { tabs.size })
    // Reading currentPage here recomposes this screen on page changes, which moves the tab
    // indicator below.
    val tabSharePage = pagerState.currentPage
    val pagerScope = rememberCoroutineScope()
    /** whether the reservation tasks can be fetched again */
    val homeCanSwipe by remember(reservationPoolState.displayState, reservationPoolState.enableGetReservationTask) {
        derivedStateOf {
            (reservationPoolState.displayState == ReservationDisplayState.Normal) &&
                    reservationPoolState.enableGetReservationTask
        }
    }

    val context = LocalContext.current

    // The three references stack vertically: the app bar at the top, the tab row under it, and the
    // pager under the tab row.
    ConstraintLayout((modifier
        .background(black)
        .fillMaxHeight())) {
        // Create references for the composables to constrain
        val (appbar,tabRow,pageContent) = createRefs()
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
            // The refresh button appears only on the pool page; its click is disabled and its icon
            // tinted dark gray while homeCanSwipe is false.
            if (reservationPoolState.isReservationPoolPage) {
                Box(
                    modifier = Modifier
                        .size(62.dp)
                        .align(Alignment.CenterStart)
                        .clickable(homeCanSwipe, onClick = ReservationRefreshAction(appState, reservationPoolHandle))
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
                    // The indicator's position is taken from tabPositions[currentPage]. The pool
                    // tab is disabled when no pool exists, and a tab click animates the pager in
                    // pagerScope, so the indicator follows the pager rather than the fixed
                    // selectedTabIndex.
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
                                    // Tab labels use the enum constant names; only MyTask appends
                                    // the job count, for example "MyTask (3)".
                                    pageType.name
                                },
                                color = white
                            )
                        }
                    )
                }
            }
        )
        // User swiping is off, so pages change only through tab clicks. The page content comes
        // from a PagerScope extension lambda that is invoked with the page index.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pageContent) {
                    top.linkTo(tabRow.bottom)
                },
            userScrollEnabled = false
        ) { pageIndex ->
            ReservationPagerContent(
                tabs, appState, driverState, mainSheetState, isHorizontal, reservationPoolState,
                mainBottomSheetDialogState, reservationPoolHandle, rememberUpdatedState(homeCanSwipe)
            )(this, pageIndex)
        }

    }



}

/**
 * Shows the walkthrough in landscape or portrait and owns its state. The page index and opt-out
 * flag live here, and both child layouts change them only through the two lambdas passed down.
 */
@Composable
fun ReservationDesPageScreen(
    appState: MainPageState,
    reservationPoolHandle: ReservationPoolHandle,
    isHorizontal: Boolean
) {
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    // Plain remember, not a saved state, so the walkthrough restarts at page 0 whenever this
    // screen enters composition anew.
    val pageIndex = remember { mutableIntStateOf(0) }

    // The opt-out flag starts unchecked and is flipped by the toggle on the last page; it is read
    // only when leaving that page.
    val isNotShowNextTime = remember { mutableStateOf(false) }

    // Steps through the first description pages, then leaves for the reservation page.
    val nextPageAction = remember {
        // The lambda is created once and stored in a state. It reads the state holders rather than
        // copied values, so it always sees the current page and flag. The appState and handle it
        // captures are the ones from the first composition.
        mutableStateOf<() -> Unit>({
            when (pageIndex.intValue) {
                // Pages 0 and 1 simply advance, so two taps go 0 to 1 to 2; any tap on page 2 or
                // beyond leaves the walkthrough.
                0, 1 -> {
                    pageIndex.intValue += 1
                }

                else -> {
                    // The opt-out is persisted through the handle only when the box is checked;
                    // leaving without it changes nothing.
                    if (isNotShowNextTime.value) {
                        reservationPoolHandle.setDesPageDisable()
                    }

                    try {
                        // navigateUp removes this walkthrough first. The navigation to
                        // "Reservation" then pops back to the graph's start destination, and
                        // launchSingleTop avoids stacking a second copy.
                        appState.navController.navigateUp()
                        appState.navController.navigate("Reservation") {
                            popUpTo(appState.navController.graph.startDestinationId)
                            launchSingleTop = true
                        }
                    } catch (e: Exception) {
                        // A navigation failure is only recorded to Crashlytics; nothing is
                        // rethrown and no state is reset, so the user stays on the last page.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        })
    }

    // Both layouts receive the same state and lambdas, so the orientation changes only how the
    // pages are drawn.
    if (isHorizontal) {
        ReservationDesHorizontal(
            pageIndex.intValue,
            isNotShowNextTime.value,
            nextPageAction = {
                nextPageAction.value.invoke()
            }, swapNotShowNextTime = {
                isNotShowNextTime.value = !isNotShowNextTime.value
            })
    } else {
        ReservationDesStraight(
            pageIndex.intValue,
            isNotShowNextTime.value,
            nextPageAction = {
                nextPageAction.value.invoke()
            }, swapNotShowNextTime = {
                isNotShowNextTime.value = !isNotShowNextTime.value
            })

    }
}
