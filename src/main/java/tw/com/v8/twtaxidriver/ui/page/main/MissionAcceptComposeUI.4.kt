package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.enums.JobType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray424242
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.green0EA465
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21
import tw.com.v8.twtaxidriver.ui.theme.white

// The AcceptBoardNeedArea composable lays out the task icon, reject button,
// countdown bar and job text column inside a constraint layout.
@Composable
fun ConstraintLayoutScope.AcceptBoardNeedArea(
    job: Job,
    missionPageState: MissionPageState,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
    taskIconRef: ConstrainedLayoutReference,
    rejectBtnRef: ConstrainedLayoutReference,
    downtimeBarRef: ConstrainedLayoutReference,
    textRowRef: ConstrainedLayoutReference,
    modifier: Modifier = Modifier,
    upBoardPadding: Dp = 24.5.dp,
    refuseBtnPadding: Dp = 30.dp,
    textPadding: Dp = 16.dp
) {
    // Schedule jobs always take the green scheme, whatever their require type. Only non-schedule
    // jobs fall through to the Dedicated or default colours. The background, icon tint and
    // progress bar all follow this same order.
    Box(
        modifier = modifier.size(52.dp).background(
            color = when (job.type) {
                JobType.Schedule -> green0EA465
                else -> when (jobState.jobRequireType) {
                    JobRequireType.Dedicated -> redEB3B21
                    else -> white
                }
            },
            shape = CircleShape,
        ).constrainAs(taskIconRef) {
            top.linkTo(parent.top, upBoardPadding)
            start.linkTo(parent.start, 16.dp)
        }
    ) {
        Image(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(jobState.jobRequireType.icon),
            contentDescription = jobState.jobRequireType.name,
            colorFilter = ColorFilter.tint(
                when (job.type) {
                    // The tint is white on the green and red circles and black on the white one,
                    // so the icon never matches its background.
                    JobType.Schedule -> white
                    else -> when (jobState.jobRequireType) {
                        JobRequireType.Dedicated -> white
                        else -> black0A0A0B
                    }
                }
            )
        )
    }
    Button(
        modifier = Modifier.height(41.dp).constrainAs(rejectBtnRef) {
            // With the default paddings the button lines up with the icon's centre. The icon
            // centre is 24.5 + 52 / 2 = 50.5 dp, and the button centre is 30 + 41 / 2 = 50.5 dp.
            // Change a padding or a height and the other pair must change with it.
            top.linkTo(parent.top, refuseBtnPadding)
            end.linkTo(parent.end, 16.dp)
        },
        onClick = { missionPageState.refuseMission() },
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = gray2E3338
        ),
        shape = RoundedCornerShape(24.dp),
        content = {
            Text(
                text = stringResource(R.string.mission_reject),
                fontSize = 14.sp,
                color = grayBDBDBD
            )
        }
    )
    // The progress value is a fraction from 0 to 1 of the accept time.
    LinearProgressIndicator(
        progress = missionAcceptState.acceptJobState.currentAcceptRate, modifier = Modifier.fillMaxWidth()
            .height(4.dp)
            .constrainAs(downtimeBarRef) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
        color = when (job.type) {
            JobType.Schedule -> green0EA465
            else -> when (jobState.jobRequireType) {
                JobRequireType.Dedicated -> redEB3B21
                else -> blue2369F6
            }
        },
        backgroundColor = gray424242
    )
    Column(
        modifier = Modifier.constrainAs(textRowRef) {
            // The text column is anchored to the bottom, just above the countdown bar, rather than
            // to the top.
            bottom.linkTo(downtimeBarRef.top, textPadding)
            start.linkTo(taskIconRef.end, 8.dp)
            end.linkTo(rejectBtnRef.start, 8.dp)
            // Because of fillToConstraints, the text is exactly as wide as the gap between the
            // icon and the reject button, so long names stay out of both.
            width = Dimension.fillToConstraints
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In monkey mode the job type name is wrapped in a remark format string.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = if (missionAcceptState.acceptJobState.isMonkeyMode) stringResource(
                R.string.job_type_remark_monkey, stringResource(job.type.nameRes)
            ) else stringResource(job.type.nameRes),
            color = grayBDBDBD,
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = job.jobExInfo?.jobRequireName ?: stringResource(jobState.jobRequireType.nameRes),
            color = white,
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}
