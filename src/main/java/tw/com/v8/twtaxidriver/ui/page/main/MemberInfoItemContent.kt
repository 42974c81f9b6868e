/*
 * Renders one member card inside a lazy list: a circular photo with an optional badge, then the
 * driver's name, the account, the plate number and car colour side by side, the car model, and a
 * hint strip at the bottom. The photo URL is read from memberInfo, while every text value is read
 * from taxiMemberInfo, so the caller decides whether these are the same object. pageState only
 * affects the photo area, choosing the slave or master picture and showing the badge; a null
 * pageState is treated the same as false. Null text fields are shown as empty strings.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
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
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
internal fun LazyItemScope.MemberInfoItemContent(
    taxiMemberInfo: TaxiMemberInfo,
    pageState: MemberInfoPageState?,
    memberInfo: TaxiMemberInfo
) {
    // The background is applied before the padding, so the 12dp of vertical padding sits inside
    // the dark rounded card rather than outside it.
    Column(
        modifier = Modifier
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image fills this 84dp box exactly, and the badge is aligned to BottomEnd, so it
        // overlaps the lower-right corner of the circular photo.
        Box(modifier = Modifier.size(84.dp), contentAlignment = Alignment.TopStart) {
            // The same drawable is used while the photo loads, when loading fails, and when the
            // chosen URL is null, because Coil shows the fallback for null data. This means a
            // missing picture never leaves a blank circle.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(
                    if (pageState?.isSelectCoPilot == true) {
                        memberInfo.slavePic
                    } else {
                        memberInfo.masterPic
                    }
                ).build(),
                contentDescription = null,
                modifier = Modifier
                    .size(84.dp)
                    .clip(
                        CircleShape
                    ),
                error = painterResource(
                    id = R.drawable.ic_default_taxi
                ),
                placeholder = painterResource(
                    id = R.drawable.ic_default_taxi
                ),
                fallback = painterResource(id = R.drawable.ic_default_taxi),
                contentScale = ContentScale.Fit
            )

            // Uses the same condition as the picture choice, so the badge only appears when
            // slavePic is being shown.
            if (pageState?.isSelectCoPilot == true) {
                // The 12dp corner radius is half of the 24dp height, which gives the 45x24 pill
                // fully rounded ends.
                Box(
                    modifier = Modifier
                        .size(45.dp, 24.dp)
                        .background(white, RoundedCornerShape(12.dp))
                        .align(Alignment.BottomEnd)
                ) {
                    Text(
                        text = stringResource(id = R.string.upload_drive_type_sub_s),
                        fontSize = 14.dp.dpToSp(),
                        color = black,
                        fontWeight = FontWeight.Normal,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
        }
        // The name has no fillMaxWidth, so the column's CenterHorizontally alignment centres it
        // under the photo.
        Text(
            text = taxiMemberInfo.driverName ?: "",
            fontSize = 20.dp.dpToSp(),
            color = white,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 8.dp)
        )
        // The labels below fill the width and use TextAlign.Start, so they sit left-aligned at a
        // 12dp inset even though the parent column centres its children.
        Text(
            text = stringResource(id = R.string.account),
            fontSize = 16.dp.dpToSp(),
            color = gray9E9E9E,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = 12.dp, top = 8.dp)
                .fillMaxWidth()
        )
        Text(
            text = taxiMemberInfo.account ?: "",
            fontSize = 20.dp.dpToSp(),
            color = white,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth()
        )
        TaxiInfoGap()
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The divider and its padding take 13dp first, and the two weighted columns then split
            // the rest equally. For example, a 300dp row gives each column (300 - 13) / 2 =
            // 143.5dp.
            Column(Modifier.weight(1f), Arrangement.Center, Alignment.Start) {
                // The plate and colour texts set no fontSize, so they use the default size from
                // the ambient text style rather than the 16/20 pattern used elsewhere in the card.
                Text(
                    text = stringResource(id = R.string.car_no_title),
                    color = gray9E9E9E,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                )
                Text(
                    text = taxiMemberInfo.carNumber ?: "",
                    color = white,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                )
            }
            // Used as a vertical separator: 1dp wide and 46dp tall, with a 12dp gap before it.
            Divider(
                color = gray2E3338,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .width(1.dp)
                    .height(46.dp)
            )
            Column(Modifier.weight(1f), Arrangement.Center, Alignment.Start) {
                Text(
                    text = stringResource(id = R.string.car_color),
                    color = gray9E9E9E,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                )
                Text(
                    text = taxiMemberInfo.carColor ?: "",
                    color = white,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 12.dp)
                )
            }
        }
        TaxiInfoGap()
        // The car model label and value repeat the account pair's 16/20 sizing and 12dp inset, so
        // the card's two full-width fields look alike.
        Text(
            text = stringResource(id = R.string.car_model),
            fontSize = 16.dp.dpToSp(),
            color = gray9E9E9E,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = 12.dp, top = 8.dp)
                .fillMaxWidth()
        )
        Text(
            text = taxiMemberInfo.carModel ?: "",
            fontSize = 20.dp.dpToSp(),
            color = white,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        )
        // The two padding calls add up to a 12dp horizontal inset and a 4dp top gap. Both come
        // before height and background, so the grey pill is drawn inside the inset, 24dp tall,
        // with fully rounded ends from the 12dp radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(top = 4.dp)
                .height(24.dp)
                .background(gray2E3338, RoundedCornerShape(12.dp))
        ) {
            // Centred in the pill. The 14dp font is converted through dpToSp, the same way as
            // every other explicit font size in this card.
            Text(
                text = stringResource(id = R.string.member_info_hint),
                fontSize = 14.dp.dpToSp(),
                color = grayA2A6AA,
                fontWeight = FontWeight.Normal,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
