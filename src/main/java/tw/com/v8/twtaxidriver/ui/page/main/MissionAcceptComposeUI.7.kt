package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptPayMethod
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.v8.twtaxidriver.ui.theme.yellow4C2F04
import tw.com.v8.twtaxidriver.ui.theme.yellowFF9E0D

// Remark section of the mission accept screen: title row, remark text,
// special request chips and a divider.
@Composable
fun RemarkInfo(
    job: Job,
    jobState: AcceptJobState,
    missionAcceptState: MissionAcceptState,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the title take all the width left over, which pushes the non-cash badge
        // to the end of the row.
        Text(
            stringResource(id = R.string.task_title_remark),
            modifier = Modifier.weight(1f), color = gray9E9E9E,
            fontSize = dpToSp(dp = fontFormat.otherTitleDp), fontWeight = fontFormat.otherTitleWeight, textAlign = TextAlign.Start)
        // The badge appears only for NON_CASH pay mode; every other pay mode shows the title
        // alone.
        if (jobState.payMode == AcceptPayMethod.NON_CASH) {
            Row(modifier = Modifier
                .height(24.dp)
                .background(yellow4C2F04, RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = fontFormat.nonCashPaddingV), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_cardic_yellow_card), contentDescription = "")
                Text(
                    text = stringResource(id = R.string.task_title_non_cash_pay),
                    modifier = Modifier.padding(start = 4.dp), color = yellowFF9E0D,
                    fontSize = dpToSp(dp = fontFormat.nonCashTextDp))
            }
        }
    }
    // A null or empty comment both show "-", so the remark line never collapses to zero height.
    Text(
        text = job.comment?.let { if (TextUtils.isEmpty(it)) "-" else it } ?: "-",
        modifier = Modifier.fillMaxWidth(), color = white, fontSize = dpToSp(dp = fontFormat.commonTextDp),
        fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
    // With an empty list the whole FlowRow, including its 12dp top padding, is left out.
    if (jobState.specialReqList.isNotEmpty()) {
        FlowRow(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(space = 8.dp, alignment = Alignment.Start), verticalArrangement = Arrangement.spacedBy(space = 12.dp, alignment = Alignment.Top)) {
            // Each entry is used as the chip text, the icon's content description and the image
            // file name.
            jobState.specialReqList.forEach { specialReq ->
                Row(modifier = Modifier
                    .background(gray25292D, RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // Icon of each special request is served from the resource path of the server
                    val imgUrl = missionAcceptState.jetUrl + "/driver-ive8-resource/" + specialReq + ".png"
                    // The same local icon is shown while loading and when the request fails, so
                    // chips keep one layout.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(data = imgUrl).build(), contentDescription = specialReq,
                        modifier = Modifier.size(24.dp), placeholder = painterResource(id = R.drawable.ic_small_map),
                        error = painterResource(id = R.drawable.ic_small_map), fallback = painterResource(id = R.drawable.ic_small_map))
                    Text(
                        text = specialReq,
                        modifier = Modifier.padding(start = 4.dp), color = white, fontSize = dpToSp(dp = fontFormat.specialTextDp), fontWeight = FontWeight.Medium)
                }
            }
        }
    }
    // The vertical padding leaves 12dp above and below the 1dp line.
    Divider(modifier = Modifier
        .padding(vertical = 12.dp)
        .fillMaxWidth()
        .height(1.dp)
        .background(white))
}
