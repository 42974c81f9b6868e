package tw.com.v8.twtaxidriver.ui.page.main

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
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
import tw.com.v8.twtaxidriver.ui.state.mission.FareDataType
import tw.com.v8.twtaxidriver.ui.state.mission.MissionAcceptState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun WineStartMileInfo(job: Job, modifier: Modifier = Modifier) {
    // Modifier order matters here. The first padding sits outside the background as a 16dp gap
    // above the card, and the last padding sits inside it.
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.task_title_start_mile),
            color = gray9E9E9E,
            fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
            fontWeight = fontFormat.taskInfoTitleWeight,
        )
        Text(
            text = stringResource(R.string.only_int_format, job.startMiles),
            color = white,
            fontSize = fontFormat.taskInfoDesDp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * This emits its texts, chips and divider with no container of its own, so the caller's layout
 * decides how they stack.
 */
@Composable
fun SimpleRemarkInfo(
    job: Job,
    specialReqList: List<String>,
    missionAcceptState: MissionAcceptState
) {
    Text(
        stringResource(id = R.string.task_title_remark),
        modifier = Modifier.fillMaxWidth(),
        color = gray9E9E9E,
        fontSize = fontFormat.otherTitleDp.dpToSp(),
        fontWeight = fontFormat.otherTitleWeight,
        textAlign = TextAlign.Start
    )
    // Both a null and an empty comment show "-". A comment of only spaces is shown as it is.
    val remark =
        job.comment.let { if (TextUtils.isEmpty(it)) "-" else it } ?: "-"
    Text(
        remark,
        modifier = Modifier.fillMaxWidth(),
        color = white,
        fontSize = fontFormat.commonTextDp.dpToSp(),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start
    )
    // When the list is empty the chip row is skipped completely, so its 12dp top gap is not left
    // behind.
    if (specialReqList.isNotEmpty()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
        ) {
            specialReqList.forEach {
                Row(
                    modifier = Modifier
                        .background(gray25292D, RoundedCornerShape(12.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon URL is built from the requirement text, e.g. "X" loads jetUrl +
                    // "/driver-ive8-resource/X.png". The text goes into the path without encoding.
                    // The same map icon is shown while loading, on error and for a null model.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current).data(
                            missionAcceptState.jetUrl + "/driver-ive8-resource/" + it + ".png"
                        ).build(),
                        contentDescription = it,
                        modifier = Modifier.size(24.dp),
                        placeholder = painterResource(R.drawable.ic_small_map),
                        error = painterResource(R.drawable.ic_small_map),
                        fallback = painterResource(R.drawable.ic_small_map)
                    )
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 4.dp),
                        color = white,
                        fontSize = fontFormat.specialTextDp.dpToSp(),
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
    // The divider is always drawn, whether or not there are any special requirements.
    HorizontalDivider(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .height(1.dp),
        color = white
    )
}

@Composable
fun fareDataText(type: FareDataType, singleLine: Boolean = false) = when (type) {
    FareDataType.IsQuotation ->
        if (singleLine) {
            stringResource(R.string.fire_info_fixed_fares)
        } else {
            stringResource(R.string.fire_info_fixed_fares_multiline)
        }

    FareDataType.DiversifiedAccessibility ->
        if (singleLine) {
            stringResource(R.string.fire_info_diversified_accessibility)
        } else {
            stringResource(R.string.fire_info_diversified_accessibility_multiline)
        }

    FareDataType.ActualMileage -> stringResource(R.string.fire_info_actual_mileage)
    else -> ""
}
