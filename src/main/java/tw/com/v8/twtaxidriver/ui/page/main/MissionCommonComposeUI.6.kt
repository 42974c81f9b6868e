package tw.com.v8.twtaxidriver.ui.page.main

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.WineDataType
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.red761E11
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun TipsInfo(
    @StringRes tipRes: Int,
    tip: Int,
    modifier: Modifier = Modifier
) {
    // The modifier order works as in WineDataInfo: the top gap sits outside the red background and
    // the 12dp/8dp padding sits inside it.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(red761E11, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // tipRes must be a format string with one integer placeholder, which is filled with tip.
        Text(
            text = stringResource(tipRes, tip),
            color = white,
            fontSize = fontFormat.taskTextDp.dpToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }

}

@Composable
fun WineDataInfo(
    job: Job,
    wineDataTypeList: List<WineDataType>,
    modifier: Modifier = Modifier
) {
    // The top padding comes before the background, so the 16dp gap stays outside the dark rounded
    // box. The vertical padding comes after it, so it sits inside the box.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val itemCount = wineDataTypeList.size
        // A single item gets 12dp on both sides. An empty list draws only the empty background
        // box.
        wineDataTypeList.forEachIndexed { index, item ->
            Column(
                // Only the first and last items get the outer horizontal padding
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 12.dp else 0.dp,
                        top = 0.dp,
                        end = if (index == itemCount - 1) 12.dp else 0.dp,
                        bottom = 0.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = wineDataTitle(item),
                    modifier = Modifier.fillMaxWidth(),
                    color = gray9E9E9E,
                    fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                    fontWeight = fontFormat.taskInfoTitleWeight,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = wineDataText(item, job),
                    modifier = Modifier.fillMaxWidth(),
                    color = wineDataColor(item),
                    fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // Dividers go only between items, so n items get n-1 dividers. Each is a fixed 1dp
            // wide and takes no weight, so the columns share what is left of the width equally.
            if (index != itemCount - 1) {
                VerticalDivider(
                    modifier = Modifier.size(1.dp, 16.dp),
                    color = white
                )
            }
        }
    }
}
