/*
 * Builds the Compose screens that show an offered job to the driver and let them respond to it.
 * Each full screen stacks a 90 or 95 dp header board, a job detail area that takes the remaining
 * height, and an 89 dp bottom control, which is a slide bar or a button depending on
 * `isMissionAcceptSlide`. The job and its `AcceptJobState` are read from `MissionAcceptState` once
 * per composition and handed down to every child, so all parts render the same snapshot. Both full
 * screens call `SystemBarUpdate` and `SecureStateUpdate` before laying anything out, and call
 * `CheckServiceResponse` after the layout.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.compose.ConstrainScope
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import androidx.compose.foundation.lazy.LazyColumn
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import androidx.compose.material.Divider
import android.text.TextUtils
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.v8.twtaxidriver.enums.JobRequireType

// Reverse side of the accept board: the job icon, the action button,
// the accept-rate progress bar and the job name texts.
@Composable
fun CommonAcceptReverseBoard(
    modifier: Modifier = Modifier,
    job: Job,
    jobState: AcceptJobState,
    missionPageState: MissionPageState,
    missionAcceptState: MissionAcceptState
) {
    // Each child is placed by reference, so source order does not matter: the circle is pinned to
    // the start, the button to the end, the progress bar to the bottom, and the text column is
    // fitted between them.
    ConstraintLayout(
        modifier = modifier,
    ) {
        // Four references for the four constrained children; each is bound by exactly one
        // `constrainAs`, and a reference left unbound would leave that child unpositioned.
        val (circle, jobName, button, progress) = createRefs()

        Box(
            modifier = Modifier
                .size(52.dp)
                .background(color = yellowFF9E0D, shape = CircleShape)
                .constrainAs(circle) {
                    start.linkTo(parent.start, margin = 7.dp)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // `align(Center)` on the image overrides the box's `TopStart` content alignment, so
            // the type icon sits in the middle of the 52 dp circle.
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = jobState.jobRequireType.icon),
                contentDescription = jobState.jobRequireType.name,
                colorFilter = ColorFilter.tint(white),
            )
        }

        // The click handler is the value returned by
        // `CommonAcceptReverseBoardRefuseAction(missionPageState)`, which is evaluated during
        // composition, not at click time.
        Button(
            modifier = Modifier
                .height(41.dp)
                .constrainAs(button) {
                    end.linkTo(parent.end, margin = 20.dp)
                    centerVerticallyTo(parent)
                },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = gray2E3338),
            onClick = CommonAcceptReverseBoardRefuseAction(missionPageState)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                Image(
                    modifier = Modifier.padding(start = 6.dp),
                    painter = painterResource(id = R.drawable.ic_vibrate_message),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(white),
                    contentScale = ContentScale.FillHeight
                )
            }
        }

        // The bar fraction comes from the accept state's own job state rather than the `jobState`
        // parameter; at the call site in this file both are the same object. The bar spans the
        // full width, 4 dp tall, at the board's bottom edge.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .constrainAs(progress) {
                    bottom.linkTo(parent.bottom)
                },
            progress = missionAcceptState.acceptJobState.currentAcceptRate,
            backgroundColor = gray424242,
            color = yellowFF9E0D
        )

        Column(
            modifier = Modifier.constrainAs(jobName) {
                start.linkTo(circle.end, margin = 12.dp)
                end.linkTo(button.start, margin = 10.dp)
                bottom.linkTo(progress.top)
                // `fillToConstraints` makes the column exactly as wide as the gap from 12 dp past
                // the circle to 10 dp before the button. Because its bottom is linked to the
                // progress bar's top, the two texts sit directly above the bar.
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = job.type.nameRes),
                fontSize = 16.dp.dpToSp(),
                color = grayBDBDBD,
                textAlign = TextAlign.Start,
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = job.jobExInfo?.jobRequireName ?: (stringResource(id = jobState.jobRequireType.nameRes)),
                fontSize = 24.dp.dpToSp(),
                color = white,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
            )
        }

    }
}

/**
 * A `RowScope` extension so that `weight(1f)` can claim the Row's leftover width. Inside, the 90
 * dp board and the 89 dp bottom control have fixed heights, and the detail area's weight gives it
 * whatever height remains.
 */
@Composable
fun RowScope.MissionAcceptContentSide(
    job: Job,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    jobState: AcceptJobState,
    isMissionAcceptSlide: Boolean,
    appState: MainPageState,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .weight(1f)
            .fillMaxHeight()
            .background(black0A0A0B)
    ) {
        //Task
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
        ) {
            //ref soft code
            val (
                acceptBoardNeedAreaRef,
                oneWhoNeedRef,
                stickRef,
                boardBackgroundRef) = createRefs()

            // The four references are created in the 90 dp layout above and handed over, so
            // `AcceptBoardNeedArea` does all the constraining inside this layout.
            AcceptBoardNeedArea(
                job=job,
                missionPageState = missionPageState,
                jobState = jobState,
                missionAcceptState = missionAcceptState,
                taskIconRef = acceptBoardNeedAreaRef, // the thing we work on
                downtimeBarRef = stickRef, // full screen stick
                textRowRef = boardBackgroundRef,
                rejectBtnRef = oneWhoNeedRef, //RefResource
                upBoardPadding = 14.5.dp,
                refuseBtnPadding = 20.dp,
                textPadding = 16.dp
            )
        }

        AcceptJobDetailArea(
            job=job,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f),
            jobState = jobState,
            missionAcceptState = missionAcceptState,
        )

        //Slide bar
        if (isMissionAcceptSlide){
            // Uses the same coroutine scope and `0.7f` fraction that `AcceptNormalMissionBottom`
            // passes, so both screens get matching slide bars.
            SlideAcceptBar(
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .background(black0A0A0B),
                coroutineScope = appState.coroutineScope,
                fraction = 0.7f
            )
        }else {
            AcceptButton(
                missionAcceptState = missionAcceptState,
                missionPageState = missionPageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(89.dp)
                    .background(black0A0A0B),
            )
        }
    }
}

// Mission accept screen: a title area on top, the job detail area in the middle
// and the bottom section below it.
@Composable
fun MissionAcceptMonkeyScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    isMissionAcceptSlide: Boolean,
    modifier: Modifier = Modifier,
) {
    // Both updates run on every composition of this screen, ahead of the layout.
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)
    // Read once so the title, the detail area and `CheckServiceResponse` all see the same job and
    // job state during this composition.
    val boBody = missionAcceptState.acceptJob
    val acceptState = missionAcceptState.acceptJobState

    // Three regions: the 95 dp title pinned to the top, the 89 dp bottom pinned to the bottom
    // inside `AcceptNormalMissionBottom`, and the detail area stretched between them.
    ConstraintLayout(
        modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .statusBarsPadding()
    ) {
        val (cmdInfoTitle, cmdBottomDashboard, cmdDashboard) = createRefs()
        ConstraintLayout(Modifier.fillMaxWidth().height(95.dp).constrainAs(cmdInfoTitle) {
            top.linkTo(parent.top)
        }) {
            // Creates a `false` boolean state that survives recomposition of this title layout and
            // passes it to `ConstraintLayoutContent`.
            ConstraintLayoutContent(boBody, missionPageState, acceptState, missionAcceptState, remember { mutableStateOf(false) })
        }
        AcceptNormalMissionBottom(isMissionAcceptSlide, cmdBottomDashboard, missionAcceptState, missionPageState, appState)
        // The detail height is whatever the two fixed bands leave. For example, 800 dp of space
        // below the status bar minus 95 and 89 gives 616 dp.
        AcceptJobDetailArea(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(cmdDashboard, remember<ConstrainScope.() -> Unit>(cmdInfoTitle, cmdBottomDashboard) {
                    {
                        top.linkTo(cmdInfoTitle.bottom)
                        bottom.linkTo(cmdBottomDashboard.top)
                        height = Dimension.fillToConstraints
                    }
                }),
            boBody,
            acceptState,
            missionAcceptState,
        )
    }
    // Called after, and outside, the `ConstraintLayout`, on every composition, with the same state
    // the layout used.
    CheckServiceResponse(missionAcceptState)
}

@Composable
fun HorizontalMissionAcceptReverseScreen(
    appState: MainPageState,
    missionAcceptState: MissionAcceptState,
    missionPageState: MissionPageState,
    modifier: Modifier = Modifier
) {
    val acceptJob = missionAcceptState.acceptJob
    val acceptJobState = missionAcceptState.acceptJobState
    SystemBarUpdate(appState.statusBarInfo, appState.systemUiController, false)
    SecureStateUpdate(appState, false)

    // Vertical stack: the 90 dp reverse board, a weighted row of details, and the 89 dp accept
    // button, with the row taking all remaining height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(black0A0A0B)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonAcceptReverseBoard(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp),
            acceptJob,
            acceptJobState,
            missionPageState,
            missionAcceptState
        )
        // The two lists split the row width 40/60. For example, a 400 dp row gives 160 dp and 240
        // dp. Their inner paddings (16/8 and 8/16) leave a 16 dp gutter between them and 16 dp at
        // each screen edge.
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(start = 16.dp, end = 8.dp)
                    .weight(0.4f)
            ) {
                missionAcceptReverseDetailFront(
                    job = acceptJob,
                    jobState = acceptJobState
                )
                // Appends an empty item with a stable key. Its body emits nothing, so it takes no
                // space, and its key must stay unique within this list.
                item(
                    key = "bottomFrontSpace"
                ) {

                }
            }
            LazyColumn(
                modifier = Modifier
                    .padding(start = 8.dp, end = 16.dp)
                    .weight(0.6f)
            ) {
                missionAcceptReverseDetailBack(
                    job = acceptJob,
                    jobState = acceptJobState,
                    missionAcceptState = missionAcceptState
                )
                // The trailing item of the second list; its key differs from the first list's, and
                // its body is likewise empty.
                item(
                    key = "bottomBackSpace"
                ) {

                }
            }
        }
        // This screen always uses the plain accept button; unlike the portrait screen, it has no
        // slide-bar branch.
        AcceptButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(89.dp)
                .background(black0A0A0B),
            missionAcceptState,
            missionPageState,
        )
    }
    CheckServiceResponse(missionAcceptState = missionAcceptState)
}

/**
 * A gray caption in the shared title style, with the passenger name below it in white common-text
 * size, filling the width so long names wrap.
 */
@Composable
fun PassengerNameInfo(
    name: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.task_title_passenger_name),
            color = gray9E9E9E,
            fontSize = fontFormat.otherTitleDp.dpToSp(),
            fontWeight = fontFormat.otherTitleWeight
        )
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth(),
            color = white,
            fontSize = fontFormat.commonTextDp.dpToSp()
        )
    }
}

// Payment method section: a title, the job's pay mode and a divider below.
@Composable
fun PaymentMethodInfo(jobState: AcceptJobState, modifier: Modifier = Modifier) =
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.task_title_payment_method),
            color = gray9E9E9E,
            fontSize = fontFormat.otherTitleDp.dpToSp(),
            fontWeight = fontFormat.otherTitleWeight
        )
        Text(
            text = stringResource(id = jobState.payMode.displayName),
            modifier = Modifier.fillMaxWidth(),
            color = white,
            fontSize = fontFormat.commonTextDp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // The padding comes before the height, so the 12 dp gaps are added outside the 1 dp line
        // rather than shrinking it.
        Divider(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(white)
        )
    }

/**
 * Emits a row, one or two texts and a divider without its own container, so the caller's layout
 * (for example a `Column` or a lazy item) decides how they stack.
 */
@Composable
fun StartAddressInfo(job: Job,jobState: AcceptJobState,modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
        // The 8 dp dot plus the label's 4 dp start padding adds up to 12 dp, which is why the
        // address and ETA texts below are indented 12 dp to line up with the label.
        Box(modifier = Modifier
            .size(8.dp)
            .background(gray9E9E9E, shape = CircleShape))

        // Electric vehicle jobs label the start point as the connect location
        val startAddress = stringResource(id = if (jobState.jobRequireType == JobRequireType.Electricity)
            R.string.task_title_connect_location
        else
            R.string.task_title_start_address)

        Text(text = startAddress,
            modifier = Modifier.padding(start = 4.dp),
            color = gray9E9E9E,
            fontSize = fontFormat.otherTitleDp.dpToSp(),
            fontWeight = fontFormat.otherTitleWeight)
    }
    // A null start address renders as an empty text, which still occupies a line before the
    // divider.
    Text(text = job!!.startAddress ?: "",
        modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxWidth(),
        color = white,
        fontSize = fontFormat.placeTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start)
    // `TextUtils.isEmpty` is true for both null and zero-length values, so the yellow ETA line
    // appears only when there is text to show.
    if (!TextUtils.isEmpty(jobState.etaInfo)) {
        Text(text = jobState.etaInfo,
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            color = yellowFF9E0D,
            fontSize = fontFormat.etaInfoTextDp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start)
    }
    Divider(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(color = white)
    )
}

/**
 * A `ConstraintLayoutScope` extension so that it can bind the caller's `bottomBtnRef`. Either
 * branch pins an 89 dp full-width control to the parent's bottom, and the caller constrains the
 * detail area against that reference.
 */
@Composable
internal fun ConstraintLayoutScope.AcceptNormalMissionBottom(isMissionAcceptSlide: Boolean,bottomBtnRef: ConstrainedLayoutReference, missionAcceptState: MissionAcceptState, missionPageState: MissionPageState, appState: MainPageState) {
    if(isMissionAcceptSlide){
        val slideModifier = Modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(bottomBtnRef) {
                bottom.linkTo(parent.bottom)
            }
            .background(black0A0A0B)
        // Arguments are positional here: state, page state, modifier, the app's coroutine scope
        // and the `0.7f` fraction, matching the named call in `MissionAcceptContentSide`.
        SlideAcceptBar(missionAcceptState, missionPageState, slideModifier, appState.coroutineScope, 0.7f)
    }else{
        val acceptButtonModifier = Modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(bottomBtnRef) {
                bottom.linkTo(parent.bottom)
            }
            .background(black0A0A0B)
        // Positional order here is modifier first and then the two states, unlike the slide bar
        // call above.
        AcceptButton(acceptButtonModifier, missionAcceptState, missionPageState)
    }
}
