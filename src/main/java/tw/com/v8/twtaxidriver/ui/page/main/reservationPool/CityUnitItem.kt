/*
 * Draws one tappable city tile, 57dp high, whose look depends on the city's unSaveNum count.
 * Tapping the tile passes the city to the bottom sheet state through CityUnitSelect. The count is
 * read once per composition and decides the background colour, the label colour and whether a
 * count badge appears in the corner.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.CityDataUpdate
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.theme.blue0A1F4A
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.white

class CityUnitItem(
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
) : @Composable (CityDataUpdate, Modifier) -> Unit {
    
    @Composable
    override fun invoke(region: CityDataUpdate, modifier: Modifier) {
        // Read once and reused by all three checks below, so the background, label colour and
        // badge always agree within one composition.
        val regionUnSaveNum = region.unSaveNum()
        // Each composition builds a fresh CityUnitSelect that captures this region, so the click
        // opens area selection for this exact city.
        Box(
            modifier = modifier
                .height(57.dp)
                .clickable(onClick = CityUnitSelect(mainBottomSheetDialogState, region)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The rounded inner box fills the tile. It uses blue0A1F4A with blue2369F6 text when
            // the count is positive, and gray2E3338 with white text when the count is zero or
            // negative.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = if (regionUnSaveNum > 0) blue0A1F4A else gray2E3338, shape = RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = region.cityName,
                    modifier = Modifier.align(Alignment.Center),
                    color = if (regionUnSaveNum > 0) blue2369F6 else white,
                    fontSize = 24.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                )
            }
            
            // The badge appears only for a positive count. For example, 3 shows a white 18x19dp
            // box reading "3" in the top-end corner over the tile. A count of 0 shows nothing.
            if (regionUnSaveNum > 0) {
                Box(
                    modifier = Modifier
                        .size(18.dp, 19.dp)
                        .background(color = white, shape = RoundedCornerShape(8.dp))
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = regionUnSaveNum.toString(),
                        modifier = Modifier.align(Alignment.Center),
                        color = blue2369F6,
                        fontSize = 12.dp.dpToSp(),
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
