package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

/**
 * This emits several sibling nodes without its own container, so the caller's layout decides how
 * they stack. The modifier applies only to the header row.
 */
@Composable
fun StartAddressInfo(job: Job,jobState: AcceptJobState,modifier: Modifier = Modifier) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {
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
    // A null start address falls back to "", so this row still takes its place even when no
    // address is known.
    Text(text = job!!.startAddressValue ?: "",
        modifier = Modifier
            .padding(start = 12.dp)
            .fillMaxWidth(),
        color = white,
        fontSize = fontFormat.placeTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start)
    // TextUtils.isEmpty treats both null and "" as empty, so the yellow ETA line is omitted
    // entirely rather than leaving a blank row.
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
    // The 12dp vertical padding spaces this block from whatever the caller places next.
    Divider(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(color = white)
    )
}

/**
 * Exactly one of the two bottom controls is built, and both take bottomBtnRef. Anything
 * constrained to that reference sees the same 89dp bar either way.
 */
@Composable
private fun ConstraintLayoutScope.AcceptNormalMissionBottom(isMissionAcceptSlide: Boolean,bottomBtnRef: ConstrainedLayoutReference, missionAcceptState: MissionAcceptState, missionPageState: MissionPageState, appState: MainPageState) {
    if(isMissionAcceptSlide){
        val slideModifier = Modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(bottomBtnRef) {
                // The bar is pinned to the parent's bottom, so its position does not depend on the
                // content above it.
                bottom.linkTo(parent.bottom)
            }
            .background(black0A0A0B)
        SlideAcceptBar(missionAcceptState, missionPageState, slideModifier, appState.coroutineScope, 0.7f)
    }else{
        val acceptButtonModifier = Modifier
            .fillMaxWidth()
            .height(89.dp)
            .constrainAs(bottomBtnRef) {
                bottom.linkTo(parent.bottom)
            }
            .background(black0A0A0B)
        AcceptButton(acceptButtonModifier, missionAcceptState, missionPageState)
    }
}
