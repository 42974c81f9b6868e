/*
 * Draws a yellow call icon button inside a row that, when tapped, runs onClickPhoneAction for the
 * given job through PhoneClickAction.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import android.content.Context

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import tw.com.v8.twtaxidriver.R
import tw.com.v8.twtaxidriver.analytics.AnalyticsService
import tw.com.v8.twtaxidriver.model.Job
import tw.com.v8.twtaxidriver.ui.theme.yellow

@Composable
fun RowScope.PhoneIconButton(
    context: Context,
    job: Job,
    eventManager: AnalyticsService
) {
    // Unlike the back button's handler, this one is not remembered, so each recomposition builds a
    // new PhoneClickAction.
    IconButton(
        onClick = PhoneClickAction(context, job, eventManager),
        content = {
            Icon(
                painterResource(id = R.drawable.ic_icon_call),
                contentDescription = null,
                tint = yellow
            )
        })
}
