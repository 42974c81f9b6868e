/*
 * Fills a lazy row with one rounded dark chip per string in the list, each showing the string as
 * centred white text sized from the shared font format.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.white

class OtherCarListLambda(private val otherCarList: List<String>): (LazyListScope) -> Unit{
    override fun invoke(lazyRow: LazyListScope) {
        otherCarList.forEach { otherCar ->
            lazyRow.item(key = "otherCar $otherCar") {
                // Height comes from fontFormat, while width follows the text plus 12 dp of padding
                // on each side.
                Box(
                    modifier = Modifier
                        .height(fontFormat.otherCarHeight)
                        .background(gray1C1F22, RoundedCornerShape(12.dp))
                        .padding(horizontal = 12.dp)

                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = otherCar,
                        color = white,
                        fontSize = dpToSp(fontFormat.otherCarDp),
                        fontWeight = fontFormat.otherCarWeight
                    )
                }
            }
        }
    }
}
