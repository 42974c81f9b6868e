/*
 * Draws a passenger's map marker from the shared-location state. PassengerRealtimeMarker shows a
 * looping ripple animation, a location-off icon, or nothing. When the share has expired, it also
 * stacks a grey rounded label with the time difference below the icon. LottieMarker loads the
 * ripple animation from a raw resource and plays it endlessly once it has loaded. The job is used
 * only to build the time-difference text, while custLocation supplies both the state and the
 * update time.
 */
package tw.com.v8.twtaxidriver.ui.page.main.reservationPool

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.CustLocationSharedStateType
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.model.CustLocationObj
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.theme.gray73787E
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun PassengerRealtimeMarker(
    modifier: Modifier = Modifier,
    job: Job,
    custLocation: CustLocationObj
) {
    var timeDiff by remember { mutableStateOf("") }
    // This is assigned on every recomposition, so the text follows the latest job and updateTime,
    // and the remembered empty string is overwritten before it is read.
    timeDiff = job.getTimeDiff(context = LocalContext.current, updateTime = custLocation.updateTime)

    // spacedBy(4.dp) puts a 4dp gap between the icon and the time label when both are shown.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The state is compared against each enum's value; any state that matches none of the
        // three falls into else and draws no icon, just like NOT_SHARING.
        when (custLocation.state) {
            CustLocationSharedStateType.NOT_SHARING.value -> {
                // Do Nothing
            }

            CustLocationSharedStateType.SHARING_VALID.value -> {
                // A 48dp ripple animation marks a location share that is still valid.
                LottieMarker(modifier = Modifier.size(48.dp))
            }

            CustLocationSharedStateType.SHARING_EXPIRED.value -> {
                // The static location-off icon is smaller, at 28dp; this is the only branch that
                // can also get the time label below it.
                Image(
                    painter = painterResource(R.drawable.map_iconpassanger_locationoff),
                    contentDescription = "",
                    modifier = Modifier.size(28.dp)
                )
            }

            else -> {

            }
        }

        // 若乘客分享位置狀態為"過期"，則秀出上次更新時間至乘客標記
        if (custLocation.state == CustLocationSharedStateType.SHARING_EXPIRED.value &&
            timeDiff.isNotBlank()
        ) {
            // If timeDiff is blank, this label is skipped and only the icon remains; the dp sizes
            // are converted to sp through dpToSp.
            Text(
                text = timeDiff,
                modifier = Modifier
                    .background(
                        color = gray73787E,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp),
                color = white,
                fontSize = 12.dp.dpToSp(),
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.4.dp.dpToSp(),
                lineHeight = 16.dp.dpToSp()
            )
        }
    }
}

/**
 * Plays the ripple_location raw Lottie file as an endlessly looping animation, sized by the
 * caller's modifier.
 */
@Composable
fun LottieMarker(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ripple_location))

    // The composition is null while the raw resource is still loading or if loading fails, so
    // nothing is drawn until it is ready.
    composition?.let {
        // IterateForever loops without end; progress is passed as a lambda so the animated state
        // is read inside LottieAnimation instead of here.
        val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = modifier
        )
    }
}
