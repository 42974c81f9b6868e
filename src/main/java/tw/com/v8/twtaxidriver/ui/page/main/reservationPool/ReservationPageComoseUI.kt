/*
 * Draws the reservation screens in Compose: a three-page explanation walkthrough, the reservation
 * pool list with one card per job and its accept control, and the driver's own booked-task list.
 * PoolTaskPage reads ReservationPoolState's displayState, poolItemTaskList and updateState and
 * turns them into one LazyColumn: a title item, one item per pool job built through PoolDataItem,
 * and one footer item chosen by the update state. PoolJobItem lays out a single job card and hands
 * its bottom control to AcceptJobBtn, which picks a swipe, text or loading button from the item's
 * btnType and jobStatus. Both list pages record the current page type in ReservationPoolState's
 * shared companion state when they enter. PoolTaskPage also keeps isReservationPoolPage true only
 * while it is composed. MyTaskPage waits ten seconds after entry and then refreshes the booking
 * list only if DriverState.isUpdateBookingJobList was set in the meantime.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import tw.com.v8.twtaxidriver.model.ReservationJobData
import tw.com.v8.twtaxidriver.model.ReservationJobDataForUI
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.BottomNavigationBarCursor
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.Gray3C3C3C
import tw.com.v8.twtaxidriver.ui.theme.Gray666666
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.YellowCC7E0A
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.text.TextStyle
import tw.com.v8.twtaxidriver.enums.RegisterStatus
import tw.com.v8.twtaxidriver.ui.common.SwipeButton
import tw.com.v8.twtaxidriver.ui.state.reservationPool.PoolItemBtnState
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blueA7C3FB
import tw.com.v8.twtaxidriver.ui.theme.gray757575
import tw.com.v8.twtaxidriver.ui.theme.grayEEEEEE
import tw.com.v8.twtaxidriver.ui.theme.grayF5F5F5
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate

/**
 * One page of the explanation walkthrough: a scrolling column of image, title and text above a
 * fixed 89dp bottom bar. pageIndex 0 and 1 pick the first and second resources, and any other
 * value, including negative ones, picks the third. The "do not show next time" toggle appears only
 * when pageIndex is exactly 2. The composable keeps no toggle state of its own: isNotShowNextTime
 * is read from the caller, and taps are reported back through swapNotShowNextTime.
 */
@Composable
fun ReservationDesStraight(
    pageIndex: Int = 0,
    isNotShowNextTime: Boolean = false, // 是否checkBox勾選
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit = {},
    swapNotShowNextTime: () -> Unit = {}
) {
    // Density is captured here so that the onSizeChanged callback can convert the reported pixel
    // width into dp.
    val density = LocalDensity.current
    // Holds the measured width of the scrolling column. It stays 0.dp until the first layout pass
    // reports a size, and each new size triggers a recomposition that resizes the image.
    var imageBoxWidth by remember { mutableStateOf(0.dp) }
    // Holds a Dp width, not a Boolean: the image width is capped at 328dp. A 300dp column gives
    // 300dp, a 400dp column gives 328dp, and an unmeasured column also gives 328dp. Because
    // remember is keyed on imageBoxWidth, the derived state is rebuilt on each width change.
    val isImgSizeTooSmall by remember(imageBoxWidth) {
        derivedStateOf {
            // A width of zero means no measurement has arrived yet, so the full 328dp is used
            // rather than a zero-width image.
            if (imageBoxWidth == 0.dp) {
                328.dp
            } else {
                // 判斷實際imageBox的size過小時，把圖片縮小至imageBox一樣大
                if (imageBoxWidth < 328.dp) imageBoxWidth else 328.dp
            }
        }
    }

    // The root fills the screen in black, and the status-bar and navigation-bar paddings keep both
    // children clear of the system bars.
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(black)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The box reference is the scrolling content, and buttonBox is the fixed bottom bar that
        // the content is constrained against.
        val (box, buttonBox) = createRefs()

        Column(
            Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 12.dp
                )
                .background(black)
                .constrainAs(box) {
                    // The content spans from the parent's top down to the top edge of the bottom
                    // bar, so the two never overlap.
                    top.linkTo(parent.top)
                    bottom.linkTo(buttonBox.top)
                    // fillToConstraints gives the column a bounded height equal to that span. The
                    // verticalScroll further down then scrolls the overflow instead of pushing
                    // content under the button.
                    height = Dimension.fillToConstraints
                }
                .onSizeChanged {
                    // This modifier sits after the 16dp side padding, so the reported width
                    // excludes that padding. That width is what the image is clamped to.
                    imageBoxWidth = density.run { it.width.toDp() }
                }
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            content = {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white),

                    content = {
                        Image(
                            modifier = Modifier
                                .width(isImgSizeTooSmall)
                                .aspectRatio(1f)
                                .align(Alignment.TopCenter),
                            painter = painterResource(
                                id = when (pageIndex) {
                                    // The image, title and content below each use the same index
                                    // mapping, so a page's three resources always match.
                                    0 -> R.drawable.reservation_des_p1
                                    1 -> R.drawable.reservation_des_p2
                                    else -> R.drawable.reservation_des_p3
                                }
                            ),
                            contentDescription = "",
                        )
                    },
                )
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = stringResource(
                        id = when (pageIndex) {
                            // The title uses the same 0, 1 and other mapping as the image above.
                            0 -> R.string.pool_des_title_1
                            1 -> R.string.pool_des_title_2
                            else -> R.string.pool_des_title_3
                        }
                    ),
                    color = white,
                    fontSize = 22.dp.dpToSp(),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    text = stringResource(
                        id = when (pageIndex) {
                            // The body text is centred and uses the same index mapping as the
                            // title.
                            0 -> R.string.pool_des_content_1
                            1 -> R.string.pool_des_content_2
                            else -> R.string.pool_des_content_3
                        }
                    ),
                    color = white,
                    fontSize = 18.dp.dpToSp(),
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 25.dp.dpToSp()
                )
                if (pageIndex == 2) {
                    // The chip's background, icon and text colour all switch on isNotShowNextTime:
                    // white with black text when set, dark grey with grey text when not. The first
                    // padding adds the 12dp gap above the chip. The padding after clickable sits
                    // inside the tap area, so the whole rounded chip responds to taps.
                    Row(
                        modifier = Modifier
                            .padding(top = 12.dp)
                            .background(
                                if (isNotShowNextTime) white else gray25292D,
                                RoundedCornerShape(16.dp)
                            )
                            .clickable { swapNotShowNextTime() }
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        content = {
                            Image(
                                painter = painterResource(
                                    id = if (isNotShowNextTime) R.drawable.ic_des_check_black else R.drawable.ic_des_check_gray
                                ),
                                contentDescription = ""
                            )
                            Text(
                                modifier = Modifier.padding(start = 4.dp),
                                text = stringResource(id = R.string.do_not_show_next_time),
                                color = if (isNotShowNextTime) black else grayA2A6AA,
                                fontSize = 18.dp.dpToSp(),
                                fontWeight = FontWeight.Medium,
                                lineHeight = 25.dp.dpToSp()
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
        )

        // The bar's height is fixed at 89dp, and its top edge is the line the content column stops
        // at.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .constrainAs(buttonBox) {
                    // Only the bottom edge is linked; fillMaxWidth supplies the full width, so no
                    // start or end links are needed.
                    bottom.linkTo(parent.bottom)
                },
            contentAlignment = Alignment.TopStart,
            content = {
                Divider(
                    thickness = 1.dp,
                    color = gray25292D,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                )
                Button(
                    onClick = nextPageAction,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(49.dp)
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.textButtonColors(backgroundColor = blue2369F6),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                    ),
                ) {
                    // A press goes straight to nextPageAction. The label is chosen from the same
                    // pageIndex by ReservationDesStraightButtonLabel.
                    ReservationDesStraightButtonLabel(pageIndex)
                }
            }
        )
    }
}

// 搶單頁

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PoolJobItem(jobDataForUi: ReservationJobDataForUI, isHorizontal:Boolean,coroutineScope: CoroutineScope, onDragDone: () -> Unit,onClick: () -> Unit) {

    // One job card. In horizontal mode it has a fixed 630dp width and no side padding, and the
    // parent list centres it. In vertical mode it fills the width with 16dp side padding. The
    // background is applied after this outer padding and before the inner 12dp/16dp padding, so
    // the rounded dark card sits inside the margins and has its own inner spacing.
    Column(modifier = (if (isHorizontal) {
        Modifier
            .padding(top = 16.dp)
            .width(630.dp)
    } else {
        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
    })
        .background(
            color = gray1C1F22,
            shape = RoundedCornerShape(12.dp),
        )
        .padding(12.dp, 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 52dp orange circle with a white-tinted taxi icon centred in it.
            Box(modifier = Modifier
                .size(52.dp)
                .background(color = yellowFF9E0D, shape = CircleShape)
            ){
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_icon_taxi),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(white),
                )
            }
            // The first line inserts jobRequireName into a format string resource. The second line
            // shows bookingTime exactly as it is received, with no date formatting applied here.
            Column(modifier = Modifier.padding(start = 8.dp)) {
               Text(
                   text = stringResource(id = R.string.require_type_display, jobDataForUi.data.jobRequireName),
                   fontSize = 16.dp.dpToSp(),
                   fontWeight = FontWeight.Normal,
                   color = YellowCC7E0A,
                   lineHeight = 24.dp.dpToSp()
                )
                Text(
                    text = jobDataForUi.data.bookingTime,
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    color = yellowFF9E0D,
                    lineHeight = 33.dp.dpToSp()
                )

            }
        }

        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .background(
                    color = gray25292D,
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // The fare column is always shown. The rate column and its separator appear only when
            // rate is above 1.
            PoolJobCarPrice(jobDataForUi.data)
            // With rate 1, only the fare fills the strip. With rate 2, a divider and "x2" are
            // added, and because both columns use weight(1f), they split the strip's width in
            // half.
            if(jobDataForUi.data.rate > 1){
                // A 1dp by 16dp white bar with 8dp on each side acts as a vertical separator
                // between the two weighted columns.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .size(1.dp,16.dp)
                        .background(color = white)
                )
                PoolJobRate(jobDataForUi.data.rate)
            }

        }

        // A green 8dp dot with the start-address label. The end-address row below repeats this
        // layout in red.
        Row(modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier
                .size(8.dp)
                .background(color = green0EA465, shape = CircleShape)
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(id = R.string.task_title_start_address),
                color = green0EA465,
                fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.taskInfoTitleWeight,
                lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()

            )
        }
        // The 12dp start padding equals the 8dp dot plus the label's 4dp padding, so the address
        // text lines up under the label text rather than under the dot.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            text = jobDataForUi.data.startAddress,
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        Row(modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(modifier = Modifier
                .size(8.dp)
                .background(color = redEB3B21, shape = CircleShape)
            )

            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = stringResource(id = R.string.task_title_end_address),
                color = redEB3B21,
                fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                fontWeight = fontFormat.taskInfoTitleWeight,
                lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()
            )
        }
        // Indented by the same 12dp as the start address, for the same alignment reason.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            text = jobDataForUi.data.endAddress,
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // A white 1dp rule separates the route from the remark section.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = white,
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = stringResource(id = R.string.title_remark_need),
            color = gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // takeIf returns null for an empty extMsg, and the elvis operator then substitutes the
        // dash string, so an empty remark never leaves a blank line.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = jobDataForUi.data.extMsg.takeIf { it.isNotEmpty() } ?: stringResource(id = R.string.dash),
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // specialReqList() is called again on every recomposition of the card. When it returns an
        // empty list, the whole FlowRow is skipped, so no extra 12dp gap appears.
        val specialList = jobDataForUi.data.specialReqList()
        if(specialList.isNotEmpty()){
            // FlowRow wraps the chips onto new lines when they do not fit, with 8dp between chips
            // and 12dp between lines.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp,Alignment.Start),
                verticalArrangement = Arrangement.spacedBy(12.dp,Alignment.Top)
            ){
                // Each entry is used twice: as the chip's text and as the file name of its icon.
                specialList.forEach {
                    Row(
                        modifier = Modifier
                            .background(
                                color = gray25292D,
                                shape = RoundedCornerShape(12.dp),
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon URL is built as jetUrl, then a fixed path segment, then the
                        // chip text, then ".png". Coil shows the placeholder while the image
                        // loads, the error drawable if the load fails, and the fallback if the
                        // data is null. All three use the same map icon.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(MissionAcceptState.jetUrl
                                        + "/driver-ive8-resource/" + it
                                        + ".png")
                                .build(),
                            contentDescription = it,
                            modifier = Modifier.size(24.dp),
                            placeholder = painterResource(R.drawable.ic_small_map),
                            error = painterResource(R.drawable.ic_small_map),
                            fallback = painterResource(R.drawable.ic_small_map)
                        )
                        // The chip label shows the raw entry text next to its 24dp icon.
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = it,
                            color = white,
                            fontSize = fontFormat.specialTextDp.dpToSp(),
                            fontWeight = FontWeight.Medium,
                            lineHeight = fontFormat.specialTextLineHeight.dpToSp(),
                        )
                    }
                }
            }

        }
        // A second white rule separates the remark and chips from the payment section.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp),
            color = white,
        )

        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.task_title_payment_method),
            color = gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // custPayType 0 shows the cash label. Any other value, for example 1 or 3, shows the
        // non-cash label.
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = if(jobDataForUi.data.custPayType == 0) stringResource(id = R.string.task_title_cash)
            else stringResource(id = R.string.task_title_non_cash_pay),
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp(),
            textAlign = TextAlign.Start
        )

        // onDragDone runs when the swipe is completed (grab the order); onClick opens the result
        // of a registered order.
        AcceptJobBtn(
            modifier = Modifier,
            jobDataForUi = jobDataForUi,
            coroutineScope = coroutineScope,
            isHorizontal = isHorizontal,
            onDragDone = onDragDone,
            onClick = onClick,
        )
    }
}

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
    // The context is captured once here and passed into every PoolDataItem.
    val context = LocalContext.current

    // 初始設定（只執行一次）
    LaunchedEffect(reservationPoolState) {
        // The effect is keyed on the state object, so it runs again only if a different
        // ReservationPoolState instance is passed in. The page flag is set before
        // checkPoolTaskPageState runs, so it already reads true during that call. The page type is
        // stored on the companion, so it is shared by every user of ReservationPoolState.
        reservationPoolState.isReservationPoolPage = true
        ReservationPoolState.setCurrentReservationType(ReservationPageType.PoolTask)
        reservationPoolHandle.checkPoolTaskPageState(reservationPoolState)
    }

    // 清理
    DisposableEffect(reservationPoolState) {
        onDispose {
            // This is the counterpart of the flag set on entry. When the key changes, the old
            // instance is cleared here before the new effect sets the flag on its own instance.
            reservationPoolState.isReservationPoolPage = false
        }
    }

    // 根據不同狀態顯示不同內容
    when (val state = reservationPoolState.displayState) {
        // The not-enabled card is white. In horizontal mode it is 640dp wide and centred at the
        // top. In vertical mode it fills the width inside 16dp margins and aligns to the top
        // start.
        ReservationDisplayState.NotEnabled -> {
            val cardModifier = if (isHorizontal) {
                Modifier
                    .padding(top = 36.dp)
                    .width(640.dp)
            } else {
                Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // The modifier order is margins, then rounded background, then 8dp bottom padding,
                // so the padding falls inside the card.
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
            // The suspension card uses the same layout as the not-enabled card, in pink with red
            // text. The smart-cast state supplies timeStr.
            val cardModifier = if (isHorizontal) {
                Modifier
                    .padding(top = 36.dp)
                    .width(640.dp)
            } else {
                Modifier.padding(start = 16.dp, top = 36.dp, end = 16.dp)
            }
            Box(modifier = Modifier.fillMaxSize()) {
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
                    // timeStr is shown large and bold between the title and the explanation, as
                    // received from the display state.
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

        // The normal state builds the full list: title, jobs and one update-status footer.
        ReservationDisplayState.Normal -> {

            // The list state is remembered inside this branch. When displayState leaves Normal and
            // comes back, a fresh state is created, and the list starts again at the top.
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
                    PoolTaskItemContent(
                        scopeTitleModifier = padding,
                        reservationPoolState = reservationPoolState,
                        canReGetReservationTask = canReGetReservationTask,
                        reservationPoolHandle = reservationPoolHandle,
                        appState = appState
                    )(this)
                }

                // 資料項目列表
                reservationPoolState.poolItemTaskList.forEach { poolItem ->
                    item(key = "poolData_${poolItem.data.jobId}") {
                        // PoolDataItem returns a function value, and invoke() inside with runs it
                        // immediately as the row's content.
                        with(PoolDataItem(
                            jobDataForUi = poolItem,
                            isHorizontal = isHorizontal,
                            appState = appState,
                            reservationPoolHandle = reservationPoolHandle,
                            reservationPoolState = reservationPoolState,
                            context = context,
                            mainBottomSheetDialogState = mainBottomSheetDialogState
                        )) { invoke() }
                    }
                }

                // 更新狀態項目
                when (val updateState = reservationPoolState.updateState) {
                    is UpdateState.Waiting -> {
                        // At most one footer item is added, chosen from updateState. Any state not
                        // listed adds no footer.
                        item(key = "waiting") {
                            with(PoolTaskLoadingContent(
                                updateState = updateState,
                                reservationPoolHandle = reservationPoolHandle,
                                appState = appState
                            )) { invoke() }
                        }
                    }
                    UpdateState.Loading -> {
                        item(key = "updateLoading") {
                            // While a load is in progress, a spinner row is shown using the footer
                            // width.
                            with(PoolTaskLoadingSpinner(loadModifier = listItemPadding)) { invoke() }
                        }
                    }
                    is UpdateState.LoadDone -> {
                        item(key = "loadDone") {
                            // When loading has finished, the no-more-data row receives the
                            // LoadDone state.
                            with(PoolTaskNoMoreContent(
                                loadModifier = listItemPadding,
                                updateState = updateState
                            )) { invoke() }
                        }
                    }
                    is UpdateState.LoadFail -> {
                        item(key = "loadFail") {
                            // When a load fails, the failure row receives the handle and appState,
                            // like the title item. Its returned function is invoked with the item
                            // scope.
                            PoolTaskPageItem(
                                loadModifier = listItemPadding,
                                appState = appState,
                                reservationPoolHandle = reservationPoolHandle,
                                updateState = updateState
                            )(this)
                        }
                    }
                    else -> {}
                }
            }

            // 處理滾動到頂部
            if (ReservationPoolState.isScrollToTop) {
                // isScrollToTop is a companion flag. The effect sits inside the if, so it starts
                // when a composition finds the flag true and is removed once a later composition
                // finds it false. Resetting the flag at the end limits each request to a single
                // scroll.
                LaunchedEffect(reservationPoolState) {
                    if (reservationPoolState.poolItemTaskList.isNotEmpty()) {
                        // Index 0 is the title item. An empty pool list skips the scroll, but the
                        // flag is still cleared.
                        listState.scrollToItem(0)
                    }
                    ReservationPoolState.isScrollToTop = false
                }
            }
        }

        else -> {
            // Any display state other than the three handled above shows a 36dp white spinner
            // centred on the screen.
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

// Bottom bar of the reservation page: a divider above a full-width button whose
// label depends on the page index.
@Composable
fun ConstraintLayoutScope.ReservationDesBottom(
    reference: ConstrainedLayoutReference,
    pageIndex: Int,
    modifier: Modifier = Modifier,
    nextPageAction: () -> Unit,
) {
    // The start and end links centre the bar horizontally, and the bottom link pins it to the
    // parent's bottom. The caller's modifier is applied first.
    Box(
        modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(reference) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
    ) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            color = gray25292D,
            thickness = 1.dp
        )
        // Zero elevation keeps the button flat against the bar.
        Button(
            onClick = nextPageAction,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(49.dp)
                .align(Alignment.Center),
            elevation = ButtonDefaults.elevation(0.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.textButtonColors(blue2369F6)
        ) {
            // pageIndex 0 or 1 shows the next-step label. Any other value, such as 2, shows close.
            // The click is passed to nextPageAction without any check.
            Text(
                text = stringResource(
                    if (pageIndex == 0 || pageIndex == 1) R.string.next_step else R.string.close
                ),
                color = Color.White,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun AcceptJobBtn(
    modifier: Modifier = Modifier,
    jobDataForUi: ReservationJobDataForUI,
    coroutineScope: CoroutineScope,
    isHorizontal: Boolean,
    onDragDone: () -> Unit,
    onClick: () -> Unit
) {

    // The raw context is needed because sec2String formats with Context.getString, not
    // stringResource.
    val rawContext = LocalContext.current

    // btnType selects which control is drawn. Any value other than the three handled here draws
    // nothing, and the card simply ends.
    when (jobDataForUi.btnType) {
        PoolItemBtnState.SwipeBtn -> {
            // Only this branch applies the caller's modifier. The label depends on jobStatus:
            // AVAILABLE shows the take-orders text, REGISTERED and UNREGISTERED insert the
            // countdown, and any other status shows an empty label. For example, countDownSec 75
            // is formatted as 1 minute 15 seconds.
            SwipeButton(
                modifier = modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                text = when (jobDataForUi.jobStatus) {
                    RegisterStatus.AVAILABLE -> stringResource(R.string.take_orders)
                    RegisterStatus.REGISTERED -> stringResource(
                        R.string.unregister_reservation,
                        jobDataForUi.countDownSec.sec2String(rawContext)
                    )

                    RegisterStatus.UNREGISTERED -> stringResource(
                        R.string.register_reservation,
                        jobDataForUi.countDownSec.sec2String(rawContext)
                    )

                    else -> {
                        ""
                    }
                },
                backgroundColor = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    // A REGISTERED job gets the red set of background, thumb and text colours.
                    // Every other status, including the empty-label case, gets the blue set.
                    red761E11
                } else {
                    blue0A1F4A
                },
                thumbColor = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    redEB3B21
                } else {
                    blue2369F6
                },
                textColor = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    redFBD8D3
                } else {
                    blueA7C3FB
                },
                coroutineScope = coroutineScope,
                enabled = true,
                boxWidthFraction = if (isHorizontal) 0.7f else 0.9f,
                swipeItemHorizontalPadding = 18.dp,
                onSwipe = onDragDone
            )
        }

        // A text button that is enabled only for a REGISTERED job, which shows the check-result
        // label and calls onClick. Any other status shows the expired label on a disabled grey
        // button.
        PoolItemBtnState.StringBtn -> {
            Button(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                enabled = (jobDataForUi.jobStatus == RegisterStatus.REGISTERED),
                colors = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                    // disabledBackgroundColor is set equal to backgroundColor in both branches, so
                    // each button keeps its own colour instead of Material's default disabled
                    // tint.
                    ButtonDefaults.buttonColors(backgroundColor = blue2369F6,
                        disabledBackgroundColor = blue2369F6
                    )
                } else {
                    ButtonDefaults.buttonColors(backgroundColor = grayEEEEEE,
                        disabledBackgroundColor = grayEEEEEE
                    )
                },
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                )
            ) {
                Text(
                    text = stringResource(
                        id =
                        if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                            R.string.check_result
                        } else {
                            R.string.expired
                        }
                    ),
                    style = TextStyle(
                        fontSize = 18.dp.dpToSp(),
                        fontWeight = FontWeight(500),
                        letterSpacing = 1.25.dp.dpToSp(),
                        lineHeight = 25.dp.dpToSp()
                    ),
                    color = if (jobDataForUi.jobStatus == RegisterStatus.REGISTERED) {
                        Color.White
                    } else {
                        gray757575
                    }
                )
            }
        }

        // The loading state is always disabled, so onClick is passed but a press never reaches it.
        // A spinner replaces the label.
        PoolItemBtnState.Loading -> {
            Button(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .height(49.dp),
                onClick = onClick,
                shape = RoundedCornerShape(12.dp),
                enabled = false,
                colors = when (jobDataForUi.jobStatus) {
                    // Background colours follow the swipe states: red for REGISTERED, blue for
                    // UNREGISTERED or AVAILABLE, and light grey for anything else.
                    RegisterStatus.REGISTERED -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = redEB3B21,
                            disabledBackgroundColor = redEB3B21
                        )
                    }

                    RegisterStatus.UNREGISTERED, RegisterStatus.AVAILABLE -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = blue2369F6,
                            disabledBackgroundColor = blue2369F6
                        )
                    }

                    else -> {
                        ButtonDefaults.buttonColors(
                            backgroundColor = grayF5F5F5,
                            disabledBackgroundColor = grayF5F5F5
                        )
                    }
                },
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                )
            ) {

                // The spinner colour pairs with the background chosen above, matching the text
                // colours of the swipe button.
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.5.dp,
                    color = when (jobDataForUi.jobStatus) {
                        RegisterStatus.UNREGISTERED, RegisterStatus.AVAILABLE -> blueA7C3FB
                        RegisterStatus.REGISTERED -> redFBD8D3
                        else -> gray9E9E9E
                    },
                )
            }
        }

        else -> {
        }
    }
}

@Composable
fun MyTaskPage(
    appState: MainPageState,
    driverState: DriverState,
    mainSheetState: MainSheetState,
    isHorizontal: Boolean,
    modifier: Modifier = Modifier
) {
    // appState's navController is read into a local here.
    val navController = appState.navController
    val context = LocalContext.current

    // The effect is keyed on driverState. The delay is cancelled if the page leaves composition
    // within those 10000ms, and in that case the refresh check never runs. The flag is cleared
    // before the request, so one set flag leads to at most one request. The request itself runs on
    // the main dispatcher.
    LaunchedEffect(driverState) {
        //進入我的行程頁面後，更改目前訂單池類型為我的行程頁
        ReservationPoolState.setCurrentReservationType(ReservationPageType.MyTask)
        driverState.checkBookingJobLate()
        //等待10秒後檢查是否需要更新預約單列表
        delay(10000)
        if(DriverState.isUpdateBookingJobList){
            DriverState.isUpdateBookingJobList = false
            withContext(Dispatchers.Main){
                DriverState.requestP1M03(context)
            }
        }
    }

    // In horizontal mode, items are 640dp wide with a 16dp top gap. In vertical mode, they fill
    // the width with a 12dp top gap. Neither adds bottom padding, and the trailing spacer item
    // provides the bottom space.
    val itemModifier = if (isHorizontal) {
        Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
            .width(640.dp)
    } else {
        Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp)
    }

    // This local shadows the modifier parameter and adds fillMaxSize to whatever the caller passed
    // in.
    val modifier = modifier.fillMaxSize()
    // Horizontal mode centres the fixed-width items, and vertical mode aligns them to the start.
    val horizontalAlignment = if (isHorizontal) Alignment.CenterHorizontally else Alignment.Start

    LazyColumn(modifier = modifier, horizontalAlignment = horizontalAlignment) {
        //沒有任何的我的行程預約訂單
        if (driverState.bookingJobStateList.isEmpty()) {
            // This item exists only when bookingJobStateList is empty. Because the bottom spacer
            // is always appended, an empty list still has two items.
            item(key = "nonAnyScheduleTask") {
                reservationPageLambda2()
            }
        }

        //我的行程訂單
        //目前不分待執行和執行中
        for (data in driverState.bookingJobStateList) {
            // Each booking row is keyed by its jobID, so jobIDs must be unique within
            // bookingJobStateList for the LazyColumn to accept the keys.
            item(key = data.jobID) {
                MyTaskItem(
                    itemModifier = itemModifier,
                    mainSheetState = mainSheetState,
                    bookingJobState = data
                )
            }
        }

        //底部空白
        item(key = "bottomSpace") {
            // The spacer item is always the last one, whether the list is empty or not.
            reservationPageLambda4()
        }
    }
}

/**
 * Returns the state's current intValue. Calling it inside a snapshot-observing scope registers
 * that read.
 */
private fun reservationDesPageScreenLambda40(state: MutableIntState): Int {
    return state.intValue
}

@Composable
private fun RowScope.PoolJobCarPrice(data: ReservationJobData) {
    // weight(1f) shares the strip's width with PoolJobRate when both are present. When the rate
    // column is absent, the fare column takes the whole strip.
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        //預估車資標籤
        Text(
            text = stringResource(R.string.task_title_estimated_fare),
            modifier = Modifier.fillMaxWidth(),
            color = gray9E9E9E,
            fontSize = dpToSp(fontFormat.taskInfoTitleDp),
            fontWeight = fontFormat.taskInfoTitleWeight,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(fontFormat.taskInfoTitleLineHeight)
        )
        //預估車資
        Text(
            text = stringResource(R.string.mission_money, data.estimatedFare),
            modifier = Modifier.fillMaxWidth(),
            color = white,
            fontSize = dpToSp(fontFormat.taskInfoDesDp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = dpToSp(fontFormat.taskInfoDesLineHeight)
        )
    }
}

@Composable
private fun RowScope.PoolJobRate(
    rate: Number
) {
    // Uses the same weight as the fare column, so the two columns split the strip evenly.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.task_title_car_type_rate),
            modifier = Modifier.fillMaxWidth(),
            color = gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
            textAlign = TextAlign.Center,
            lineHeight = fontFormat.taskInfoTitleLineHeight.dpToSp()
        )

        // The text is built from rate's own toString: an Int 2 gives "x2" and a Double 1.5 gives
        // "x1.5". No rounding is applied.
        Text(
            text = "x${rate}",
            modifier = Modifier.fillMaxWidth(),
            color = redEB3B21,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = fontFormat.taskInfoDesLineHeight.dpToSp()
        )
    }
}

/**
 * Values under 60 use the seconds string, for example 59 gives the seconds text with 59. Larger
 * values are split by integer division and remainder, for example 125 gives 2 minutes and 5
 * seconds. Negative values also fall into the seconds branch, because they are below 60.
 */
private fun Int.sec2String(
    context: Context
): String {
    return if (this < 60) {
        context.getString(R.string.second, this)
    } else {
        context.getString(R.string.minute_second, this / 60, this % 60)
    }
}
