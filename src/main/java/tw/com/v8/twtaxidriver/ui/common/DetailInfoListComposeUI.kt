/*
 * Draws a titled block of label/value rows from a map so that the rows read as one rounded card.
 * The first row gets rounded top corners, the last row gets rounded bottom corners, and the rows
 * between are square. Row order follows the map's iteration order. One version emits straight into
 * the caller's layout. The other adds the same content to a lazy list as keyed items.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.gray171A1C
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayBDBDBD
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * Emits the title, spacers and rows straight into the enclosing layout, which arranges them. The
 * modifier parameter reaches only the title text, never the rows.
 */
@Composable
fun BuildDetailInfoItemSectionForNoKey(
    title: String,
    detailMap: Map<String,String>,
    modifier:Modifier=Modifier
){
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        modifier = modifier
            .padding(horizontal=16.dp)
            .fillMaxWidth(),
        text = title,
        fontSize = dpToSp(fontFormat.paymentInfoTitleDp),
        fontWeight = fontFormat.paymentInfoTitleWeight,
        color = gray9E9E9E,
    )
    Spacer(modifier = Modifier.height(4.dp))

    // Converting to a list fixes each entry's index, and that index decides the corner shape and
    // top padding of each row.
    val keyList:List<Pair<String,String>> = detailMap.toList()
    // With one entry, index 0 is also lastIndex, so all four corners round into a single card. An
    // empty map leaves only the title and spacers. Only the first row gets 8dp top padding, but
    // every row gets 8dp bottom padding inside its background, so the rows stack without visible
    // gaps.
    keyList.forEachIndexed { index, pair ->
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    gray171A1C,
                    RoundedCornerShape(
                        topStart = if (index == 0) 12.dp else 0.dp,
                        topEnd = if (index == 0) 12.dp else 0.dp,
                        bottomStart = if (index == keyList.lastIndex) 12.dp else 0.dp,
                        bottomEnd = if (index == keyList.lastIndex) 12.dp else 0.dp,
                    )
                )
                .padding(horizontal = 16.dp)
                .padding(top = if (index == 0) 8.dp else 0.dp)
                .padding(bottom = 8.dp)
        ) {
            // Both texts have weight 1f, so the label and value each take half of the row width.
            Text(
                text = pair.first,
                color = grayBDBDBD,
                fontSize = dpToSp(fontFormat.paymentInfoDesDp),
                modifier = Modifier.weight(1f)
            )

            // Right alignment pins the value to the card's right edge, opposite the left-aligned
            // label.
            Text(
                text = pair.second,
                color = white,
                fontSize = dpToSp(fontFormat.paymentInfoDesDp),
                textAlign = TextAlign.Right,
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Adds the lazy-list version of the same block: one item for the heading, then one item per map
 * entry. Lazy lists require unique keys, so this title must not match another key in the same
 * list.
 */
fun LazyListScope.buildDetailInfoItemSection(
    title: String,
    detailMap: Map<String,String>
){
    // Keeping the title and both spacers in one item makes them scroll and recompose as a unit.
    item(key=title){
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .padding(horizontal=16.dp)
                .fillMaxWidth(),
            text = title,
            fontSize = dpToSp(fontFormat.paymentInfoTitleDp),
            fontWeight = fontFormat.paymentInfoTitleWeight,
            color = gray9E9E9E,
        )
        Spacer(modifier = Modifier.height(4.dp))
    }

    val keyList:List<Pair<String,String>> = detailMap.toList()
    // Each row's key joins its index and label, for example index 2 with label "Tip" gives "2Tip".
    // This lets equal labels at different positions stay distinct.
    itemsIndexed(
        keyList,
        key = {index,it-> index.toString()+it.first},
    ) { index, pair ->
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    gray171A1C,
                    RoundedCornerShape(
                        topStart = if (index == 0) 12.dp else 0.dp,
                        topEnd = if (index == 0) 12.dp else 0.dp,
                        bottomStart = if (index == keyList.lastIndex) 12.dp else 0.dp,
                        bottomEnd = if (index == keyList.lastIndex) 12.dp else 0.dp,
                    )
                )
                .padding(horizontal = 16.dp)
                .padding(top = if (index == 0) 8.dp else 0.dp)
                .padding(bottom = 8.dp)
        ) {
            // Label text uses the lighter gray and the description font size shared with the
            // value.
            Text(
                text = pair.first,
                color = grayBDBDBD,
                fontSize = dpToSp(fontFormat.paymentInfoDesDp),
                modifier = Modifier.weight(1f)
            )

            // The value is drawn in white at the same size, right-aligned in its half of the row.
            Text(
                text = pair.second,
                color = white,
                fontSize = dpToSp(fontFormat.paymentInfoDesDp),
                textAlign = TextAlign.Right,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
