/*
 * Renders the emergency SOS page in Compose. Before the emergency status is active, the page shows
 * a countdown title and a progress bar. Once it is active, it shows a different title and no bar.
 * EmergencySOSScreen reads its data from EmergencySOSState and MainPageState, and lays everything
 * out in one vertically scrollable ConstraintLayout. Its children are linked top to bottom through
 * the refs from createRefs. Every way out of the page ends the countdown: the navigation button,
 * the cancel control, and the DisposableEffect when the screen leaves composition. The cancel
 * control also cancels an active emergency status.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.SecureStateUpdate
import tw.com.v8.twtaxidriver.ui.common.SystemBarUpdate
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.EmergencySOSState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * viewModel is used only to send the analytics event. The other two parameters drive all text,
 * layout branches and exit handling.
 */
@Composable
fun EmergencySOSScreen(
    mainPageState: MainPageState,
    emergencySOSState: EmergencySOSState,
    viewModel: MainViewModel, modifier: Modifier = Modifier
) {
    // The context is read here during composition because the clickable lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // The Unit key makes this run once each time the screen enters composition, not on every
    // recomposition while the countdown updates the progress.
    LaunchedEffect(Unit) {
        viewModel.sendMixpanelEvent(MixpanelEvents.MAINTENANCE_VIEWED.value)
    }

    val statusBarInfo = mainPageState.statusBarInfo
    SystemBarUpdate(statusBarInfo, mainPageState.systemUiController, false, false)
    SecureStateUpdate(mainPageState, false)

    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(black0A0A0B)
            .verticalScroll(rememberScrollState())
    ) {
        // The progress ref is always created, but the bar is only placed while the status is not
        // emergency. The subtitle constraint below depends on that same condition.
        val (topBar, warningIcon, title, progress, subtitle, cancelButton) = createRefs()

        // The key is the state object, so passing a different EmergencySOSState disposes the old
        // effect and stops the old object's countdown. Leaving composition in any way also stops
        // it.
        DisposableEffect(emergencySOSState) {
            onDispose {
                emergencySOSState.stopCountDownTime()
            }
        }

        // statusBarsPadding comes before height, so the 62dp bar height is measured inside the
        // inset and the bar's total height is the inset plus 62dp.
        Modifier
            .statusBarsPadding()
            .constrainAs(topBar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
            .fillMaxWidth()
            .height(62.dp)
            .let {
                // The title slot is empty and the IconButton has no content, so the navigation
                // control is an invisible tap target. Tapping it stops the countdown before
                // navigating up.
                TopAppBarCustomer(
                    title = {},
                    modifier = it,
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                emergencySOSState.stopCountDownTime()
                                mainPageState.navController.navigateUp()
                            },
                            enabled = true
                        ) {
                        }
                    },
                    backgroundColor = black0A0A0B,
                    elevation = 0.dp,
                )
            }

        Box(
            Modifier
                .constrainAs(warningIcon) {
                    top.linkTo(topBar.bottom, margin = 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .size(120.dp)
                .background(gray73787E, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painterResource(id = R.drawable.ic_icon_alert),
                contentDescription = ""
            )
        }

        // The title string switches on isEmergencyStatus, and so do the progress bar and the
        // subtitle anchor below. All three read the same state on each recomposition.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .constrainAs(title) {
                    top.linkTo(warningIcon.bottom, margin = 12.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(if (emergencySOSState.isEmergencyStatus()) R.string.fake_emergency_state else R.string.fake_start_emergency_state),
            color = white,
            fontSize = 44.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // The bar is only shown during the countdown. currentCountDownRate is read as a 0f to 1f
        // fraction, so 0.25f fills a quarter of the width between the 16dp margins.
        if (!emergencySOSState.isEmergencyStatus()) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .constrainAs(progress) {
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(title.bottom, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    },
                progress = emergencySOSState.currentCountDownRate,
                color = blue2369F6,
                backgroundColor = gray424242,
            )
        }

        Text(
            modifier = Modifier.constrainAs(subtitle) {
                // The anchor has to follow the same condition as the progress bar. In emergency
                // status the bar is not composed, so linking to progress.bottom would point at a
                // ref with no placed child.
                if (emergencySOSState.isEmergencyStatus()) {
                    top.linkTo(title.bottom, margin = 12.dp)
                } else {
                    top.linkTo(progress.bottom, margin = 24.dp)
                }
                start.linkTo(parent.start, margin = 16.dp)
                end.linkTo(parent.end, margin = 16.dp)
                width = Dimension.fillToConstraints
            },
            text = stringResource(R.string.fake_emergency_desc),
            color = grayBDBDBD,
            fontSize = 20.dp.dpToSp(),
            textAlign = TextAlign.Center
        )

        Column(
            Modifier
                .constrainAs(cancelButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, margin = 24.dp)
                }
                .clickable {
                    // In emergency status, the context goes to cancelEmergencyStatus. Otherwise
                    // only the countdown is stopped. Navigation up happens in both branches, after
                    // the state call.
                    if (emergencySOSState.isEmergencyStatus()) {
                        emergencySOSState.cancelEmergencyStatus(context)
                    } else {
                        emergencySOSState.stopCountDownTime()
                    }
                    mainPageState.navController.navigateUp()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is centred by its own align modifier, so the box's TopStart content
            // alignment does not decide where it sits inside the 64dp circle.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .background(gray1C1F22, CircleShape),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_cancel_circle),
                    contentDescription = ""
                )
            }
            // The 4dp top padding separates the label from the circle within the Column, which
            // centres both horizontally.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.cancel),
                color = white,
                fontSize = 18.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
