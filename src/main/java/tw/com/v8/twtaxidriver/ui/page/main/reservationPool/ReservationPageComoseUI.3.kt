package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationDisplayState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolHandle
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState
import tw.com.v8.twtaxidriver.ui.state.reservationPool.UpdateState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.redFBD8D3
import tw.com.v8.twtaxidriver.ui.theme.white

// Reservation pool screen: a status card when the pool is not enabled or suspended, the pool
// list with its update status when normal, and a loading indicator otherwise.
@Composable
fun PoolTaskPage(
    appState: MainPageState,
    reservationPoolState: ReservationPoolState,
    mainBottomSheetDialogState: MainBottomSheetDialogState,
    reservationPoolHandle: ReservationPoolHandle,
    canReGetReservationTask: Boolean,
    isHorizontal: Boolean
) {
    val context = LocalContext.current

    // 初始設定（只執行一次）
    LaunchedEffect(reservationPoolState) {
        reservationPoolState.reservationPoolPage = true
        ReservationPoolState.currentReservationType = ReservationPageType.PoolTask
        reservationPoolHandle.checkPoolTaskPageState(reservationPoolState)
    }

    // 清理
    DisposableEffect(reservationPoolState) {
        // This undoes the page flag set above when the page leaves composition or the state
        // instance changes.
        onDispose {
            reservationPoolState.reservationPoolPage = false
        }
    }

    // 根據不同狀態顯示不同內容
    when (val state = reservationPoolState.displayState) {
        ReservationDisplayState.NotEnabled -> {
            val cardModifier = if (isHorizontal) {
                Modifier
                    .padding(top = 36.dp)
                    .width(640.dp)
            } else {
                Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // The outer padding comes before the background, so it stays outside the card as a
                // margin. The bottom padding comes after it, so it falls inside the card. In
                // landscape the card is 640 dp wide and centred. In portrait it fills the width
                // minus 16 dp on each side.
                Column(
                    modifier = cardModifier
                        .background(white, RoundedCornerShape(12.dp))
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .align(if (isHorizontal) Alignment.TopCenter else Alignment.TopStart),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.pool_not_enabled_yet_title),
                        modifier = Modifier.padding(top = 8.dp),
                        color = black,
                        fontSize = fontFormat.notEnabledTitleDp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = fontFormat.notEnabledTitleHeight.dpToSp()
                    )
                    Text(
                        text = stringResource(R.string.pool_not_enabled_yet_content),
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(),
                        fontSize = fontFormat.notEnabledContentDp.dpToSp(),
                        fontWeight = fontFormat.notEnabledContentWeight,
                        textAlign = TextAlign.Center,
                        lineHeight = fontFormat.notEnabledContentHeight.dpToSp()
                    )
                }
            }
        }

        is ReservationDisplayState.Suspension -> {
            val cardModifier = if (isHorizontal) {
                Modifier
                    .padding(top = 36.dp)
                    .width(640.dp)
            } else {
                Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // This has the same layout as the not-enabled card but uses the red palette.
                Column(
                    modifier = cardModifier
                        .background(redFBD8D3, RoundedCornerShape(12.dp))
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .align(if (isHorizontal) Alignment.TopCenter else Alignment.TopStart),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.pool_suspension_title),
                        modifier = Modifier.padding(top = 8.dp),
                        color = redEB3B21,
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight.Medium,
                        lineHeight = 27.dp.dpToSp()
                    )
                    // The suspension time text comes from the state and is shown as is, in the
                    // largest type on the card.
                    Text(
                        text = state.timeStr,
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = redEB3B21,
                        fontSize = 30.dp.dpToSp(),
                        fontWeight = FontWeight.Bold,
                        lineHeight = 44.dp.dpToSp()
                    )
                    Text(
                        text = stringResource(R.string.pool_suspension_content),
                        modifier = Modifier
                            .padding(horizontal = 10.dp)
                            .fillMaxWidth(),
                        color = redEB3B21,
                        fontSize = fontFormat.notEnabledContentDp.dpToSp(),
                        fontWeight = fontFormat.notEnabledContentWeight,
                        textAlign = TextAlign.Center,
                        lineHeight = fontFormat.notEnabledContentHeight.dpToSp()
                    )
                }
            }
        }

        ReservationDisplayState.Normal -> {

            // The scroll state is remembered inside the Normal branch, so switching to another
            // display state and back starts the list from the top again.
            val listState = rememberLazyListState()

            // padding
            val padding = if (isHorizontal) {
                Modifier
                    .padding(top = 16.dp)
                    .width(630.dp)
            } else {
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
            }

            // 列表項目 padding
            val listItemPadding = if (isHorizontal) {
                // In landscape the status rows use the same 630 dp width as the title row, so the
                // title and status rows line up in the centred column. In portrait they fill the
                // width.
                Modifier.width(630.dp)
            } else {
                Modifier.fillMaxWidth()
            }

            // 使用 LazyColumn 包含所有項目
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                horizontalAlignment = if (isHorizontal) {
                    Alignment.CenterHorizontally
                } else {
                    Alignment.Start
                },
            ) {
                // 標題項目
                item(key = "scopeTitle") {
                    PoolScopeTitle(
                        modifier = padding,
                        reservationPoolState = reservationPoolState,
                        canReGetReservationTask = canReGetReservationTask,
                        reservationPoolHandle = reservationPoolHandle,
                        appState = appState
                    )
                }

                // 資料項目列表
                reservationPoolState.poolItemTaskList.forEach { poolItem ->
                    item(key = "poolData_${poolItem.data.jobId}") {
                        PoolDataItem(
                            reservationJobDataForUI = poolItem,
                            isHorizontal = isHorizontal,
                            appState = appState,
                            reservationPoolHandle = reservationPoolHandle,
                            reservationPoolState = reservationPoolState,
                            context = context,
                            mainBottomSheetDialogState = mainBottomSheetDialogState
                        )
                    }
                }

                // 更新狀態項目
                when (val updateState = reservationPoolState.updateState) {
                    is UpdateState.Waiting -> {
                        // Only one status row is ever added, chosen by the current update state.
                        // Any other update state adds no row.
                        item(key = "waiting") {
                            PoolUpdateWaiting(
                                updateState = updateState,
                                reservationPoolHandle = reservationPoolHandle,
                                appState = appState
                            )
                        }
                    }
                    UpdateState.Loading -> {
                        item(key = "updateLoading") {
                            PoolUpdateLoading(modifier = listItemPadding)
                        }
                    }
                    is UpdateState.LoadDone -> {
                        item(key = "loadDone") {
                            PoolUpdateLoadDone(
                                modifier = listItemPadding,
                                updateState = updateState
                            )
                        }
                    }
                    is UpdateState.LoadFail -> {
                        item(key = "loadFail") {
                            PoolUpdateLoadFail(
                                modifier = listItemPadding,
                                appState = appState,
                                reservationPoolHandle = reservationPoolHandle,
                                updateState = updateState
                            )
                        }
                    }
                    else -> {}
                }
            }

            // 處理滾動到頂部
            if (ReservationPoolState.isScrollToTop) {
                // This effect enters composition only while the shared scroll-to-top flag is set,
                // and it clears the flag once it has run. After the block leaves composition on a
                // later recomposition, setting the flag again relaunches the effect instead of it
                // being skipped for an unchanged key.
                LaunchedEffect(reservationPoolState) {
                    // With no pool rows there is nothing to bring into view, so scrolling is
                    // skipped, but the flag is still cleared below.
                    if (reservationPoolState.poolItemTaskList.isNotEmpty()) {
                        listState.scrollToItem(0)
                    }
                    ReservationPoolState.isScrollToTop = false
                }
            }
        }

        else -> {
            // Any display state other than the three handled above shows only a centred 36 dp
            // spinner.
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(36.dp, 36.dp)
                        .align(Alignment.Center),
                    color = white
                )
            }
        }
    }
}
