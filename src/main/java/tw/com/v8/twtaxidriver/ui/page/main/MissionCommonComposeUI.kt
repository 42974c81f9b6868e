package tw.com.v8.twtaxidriver.ui.page.main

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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AirplaneDataType
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

// Airplane data info row: one column per airplane data type, with a divider between columns.
@Composable
fun AirplaneDataInfo(
    job: Job,
    airplaneDataTypeList: List<AirplaneDataType>,
    modifier: Modifier = Modifier
) {
    // Padding before background leaves a 16dp gap outside the rounded strip; the 4dp after it is
    // inside the strip. An empty list still draws an empty strip.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val size = airplaneDataTypeList.size
        airplaneDataTypeList.forEachIndexed { index, airplaneData ->
            val isLast = index == size - 1
            // Equal weights split the width left after the fixed-width dividers. The 12dp inset
            // goes on the outer edges only, so a single item gets both sides.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (index == 0) 12.dp else 0.dp,
                        end = if (isLast) 12.dp else 0.dp
                    )
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = airplaneDataTitle(airplaneData),
                    modifier = Modifier.fillMaxWidth(),
                    color = gray9E9E9E,
                    fontSize = fontFormat.taskInfoTitleDp.dpToSp(),
                    fontWeight = fontFormat.taskInfoTitleWeight,
                    textAlign = TextAlign.Center
                )

                // Colour comes from the data type, unlike the fixed grey title above.
                Text(
                    text = airplaneDataText(airplaneData, job),
                    modifier = Modifier.fillMaxWidth(),
                    color = airplaneDataColor(airplaneData),
                    fontSize = fontFormat.taskInfoDesDp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
            // Dividers go only between columns: n items give n - 1 dividers, and none for one
            // item.
            if (!isLast) {
                VerticalDivider(
                    modifier = Modifier.size(1.dp, 16.dp),
                    color = white
                )
            }
        }
    }
}
