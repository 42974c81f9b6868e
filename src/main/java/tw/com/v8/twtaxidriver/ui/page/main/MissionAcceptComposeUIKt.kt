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
import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.Gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.Gray424242
import tw.com.v8.twtaxidriver.ui.theme.GrayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.White
import tw.com.v8.twtaxidriver.ui.theme.YellowFF9E0D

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
    ConstraintLayout(
        modifier = modifier,
    ) {
        val (circle, jobName, button, progress) = createRefs()

        Box(
            modifier = Modifier
                .size(52.dp)
                .background(color = YellowFF9E0D, shape = CircleShape)
                .constrainAs(circle) {
                    start.linkTo(parent.start, margin = 7.dp)
                    centerVerticallyTo(parent)
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Align.Center overrides the box's TopStart alignment, so the icon sits in the middle
            // of the 52dp circle.
            Image(
                modifier = Modifier.align(Alignment.Center),
                painter = painterResource(id = jobState.jobRequireType.icon),
                contentDescription = jobState.jobRequireType.name,
                colorFilter = ColorFilter.tint(White),
            )
        }

        // Vertically centred and 20dp in from the end, and it marks where the text column must
        // stop.
        Button(
            modifier = Modifier
                .height(41.dp)
                .constrainAs(button) {
                    end.linkTo(parent.end, margin = 20.dp)
                    centerVerticallyTo(parent)
                },
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.textButtonColors(backgroundColor = Gray2E3338),
            onClick = { missionPageState.onReverseBoardClick() }
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // Decorative icon with no description, because the button carries no text.
                Image(
                    modifier = Modifier.padding(start = 6.dp),
                    painter = painterResource(id = R.drawable.ic_vibrate_message),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(White),
                    contentScale = ContentScale.FillHeight
                )
            }
        }

        // Progress is a fraction of the bar width, so 0.25 fills a quarter of it. It is read from
        // missionAcceptState, not from the jobState parameter.
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .constrainAs(progress) {
                    // Only the bottom is linked. The width comes from fillMaxWidth, so the bar
                    // spans the whole board along its bottom edge.
                    bottom.linkTo(parent.bottom)
                },
            progress = missionAcceptState.acceptJobState.currentAcceptRate,
            backgroundColor = Gray424242,
            color = YellowFF9E0D
        )

        // Width comes from the constraints, from 12dp past the circle to 10dp before the button,
        // so long job names stay clear of both. There is no top link, so the column sits on the
        // progress bar and grows upward.
        Column(
            modifier = Modifier.constrainAs(jobName) {
                start.linkTo(circle.end, margin = 12.dp)
                end.linkTo(button.start, margin = 10.dp)
                bottom.linkTo(progress.top)
                width = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = job.type.nameRes),
                fontSize = 16.dp.dpToSp(),
                color = GrayBDBDBD,
                textAlign = TextAlign.Start,
            )
            // Uses the job's own require name when jobExInfo and its jobRequireName are both
            // non-null, otherwise the localized name of the require type.
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = job.jobExInfo?.jobRequireName ?: (stringResource(id = jobState.jobRequireType.nameRes)),
                fontSize = 24.dp.dpToSp(),
                color = White,
                textAlign = TextAlign.Start,
                fontWeight = FontWeight.Medium,
            )
        }

    }
}
