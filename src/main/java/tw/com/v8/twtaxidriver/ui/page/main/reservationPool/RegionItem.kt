/*
 * Renders a region header row for a lazy list: the region's localized name followed by an arrow
 * icon. The whole row is clickable. A tap runs RegionExhibitionToggle, which inverts isExhibition
 * on the RegionDataUpdate that this row also reads.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.RegionDataUpdate
import tw.com.v8.twtaxidriver.ui.theme.grayE0E0E0

class RegionItem(
    private val regionData: RegionDataUpdate
) : @Composable (LazyItemScope) -> Unit {
    
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        lazyItemScope.apply {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .clickable(onClick = RegionExhibitionToggle(regionData)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label's resource id comes from region.strRes. Text sizes are written in dp
                // and passed through dpToSp.
                Text(
                    text = stringResource(regionData.region.strRes),
                    color = grayE0E0E0,
                    fontSize = 20.dp.dpToSp(),
                    fontWeight = FontWeight.Medium,
                )
                
                Image(
                    painter = painterResource(id = if (regionData.isExhibition) R.drawable.ic_down else R.drawable.ic_up),
                    contentDescription = "",
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
        }
    }
}
