package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.state.mission.AcceptJobState
import tw.com.v8.twtaxidriver.ui.theme.gray9E9E9E
import tw.com.v8.twtaxidriver.ui.theme.white

// Payment method section: a title, the job's pay mode and a divider below.
@Composable
fun PaymentMethodInfo(jobState: AcceptJobState, modifier: Modifier = Modifier) =
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sizes in fontFormat are given in dp and converted with dpToSp.
        Text(
            text = stringResource(id = R.string.task_title_payment_method),
            color = gray9E9E9E,
            fontSize = fontFormat.otherTitleDp.dpToSp(),
            fontWeight = fontFormat.otherTitleWeight
        )
        // displayName is a string resource id resolved here, so the pay mode text follows the
        // app's locale.
        Text(
            text = stringResource(id = jobState.payMode.displayName),
            modifier = Modifier.fillMaxWidth(),
            color = white,
            fontSize = fontFormat.commonTextDp.dpToSp(),
            fontWeight = FontWeight.Medium
        )
        // Padding comes before height and background in the chain, so the 12dp gaps above and
        // below stay clear and only the 1dp line is painted white.
        Divider(
            modifier = Modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(white)
        )
    }
