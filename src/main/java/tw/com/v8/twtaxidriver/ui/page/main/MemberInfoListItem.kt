/*
 * Renders one rounded dark card inside a lazy list item showing a driver's profile: a circular
 * photo, the name, an account label and value, an optional contact email pair, and a small pill
 * with an update tip. Photo and name are read from memberInfoState, while account and email come
 * from pageState, so the caller must supply both together. A null name or account renders as empty
 * text and keeps its row, whereas a null email removes both its label and its value. Every font
 * size and line height is written in dp and passed through dpToSp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.state.MemberInfoPageState
import tw.com.v8.twtaxidriver.ui.theme.gray1C1F22
import tw.com.v8.twtaxidriver.ui.theme.gray2E3338
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.grayA2A6AA
import tw.com.v8.twtaxidriver.ui.theme.white
import tw.com.fenrelio.twtaxidriver.R

/**
 * Declared on LazyItemScope, so callers can invoke it only from inside a lazy list item block.
 */
@Composable
internal fun LazyItemScope.MemberInfoListItem(memberInfoState: MemberInfoState, pageState: MemberInfoPageState) {
    // Background is applied before padding, so the 12dp vertical padding lies inside the rounded
    // card. CenterHorizontally centers the 84dp circular photo, the name and the tip pill, while
    // the detail rows take full width with TextAlign.Start and so stay left-aligned. The photo
    // uses ic_default_taxi as placeholder, error and fallback, so a loading, failed or null
    // driverImage all show the same default picture. In the tip pill, the outer padding sits
    // before the background and leaves a 12dp gap around it, the inner padding adds 12dp on each
    // side, and the 24dp fixed height holds the centered text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray1C1F22, RoundedCornerShape(12.dp))
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(data = memberInfoState.driverImage)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(84.dp).clip(CircleShape),
                contentScale = ContentScale.Fit,
                placeholder = painterResource(R.drawable.ic_default_taxi),
                error = painterResource(R.drawable.ic_default_taxi),
                fallback = painterResource(R.drawable.ic_default_taxi),
            )
            Text(
                text = memberInfoState.driverName.orEmpty(),
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color.White,
                fontSize = dpToSp(20.dp),
                fontWeight = FontWeight.Medium,
                textAlign = null,
                lineHeight = dpToSp(30.dp)
            )

            Text(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.account),
                textAlign = TextAlign.Start,
                color = gray9E9E9E,
                fontSize = dpToSp(16.dp),
                fontWeight = FontWeight.Normal,
                lineHeight = dpToSp(24.dp)
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth(),
                text = pageState.accountText.orEmpty(),
                textAlign = TextAlign.Start,
                color = white,
                fontSize = dpToSp(20.dp),
                fontWeight = FontWeight.Medium,
                lineHeight = dpToSp(30.dp)
            )
            pageState.emailText?.let { email: String ->
                Text(
                    modifier = Modifier
                        .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                        .fillMaxWidth(),
                    text = stringResource(R.string.contact_email),
                    textAlign = TextAlign.Start,
                    color = gray9E9E9E,
                    fontSize = dpToSp(16.dp),
                    fontWeight = FontWeight.Normal,
                    lineHeight = dpToSp(24.dp)
                )
                // Shows the non-null email captured by let. This value and the label above it
                // appear or disappear together, so with no email the tip pill moves up by both
                // rows.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth(),
                    text = email,
                    textAlign = TextAlign.Start,
                    color = white,
                    fontSize = dpToSp(20.dp),
                    fontWeight = FontWeight.Medium,
                    lineHeight = dpToSp(30.dp)
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
                    .height(24.dp)
                    .background(gray2E3338, RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp),
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
                content = {
                    Text(
                        modifier = Modifier
                            .align(Alignment.Center),
                        text = stringResource(R.string.person_update_tips),
                        textAlign = null,
                        color = grayA2A6AA,
                        fontSize = dpToSp(14.dp),
                        fontWeight = FontWeight.Normal,
                        lineHeight = dpToSp(16.dp)
                    )
                }
            )
        }
    )
}
