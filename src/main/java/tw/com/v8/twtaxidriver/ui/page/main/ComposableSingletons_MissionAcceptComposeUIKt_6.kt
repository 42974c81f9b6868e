/*
 * Row-scoped composable lambda showing the task_reject string in white at medium weight, sized by
 * dpToSp(18.dp). Its body matches _1 exactly, so editing one leaves the other unchanged.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

internal val ComposableSingletons_MissionAcceptComposeUIKt_6: @Composable() (RowScope.() -> Unit) =
    { Text(stringResource(R.string.task_reject), fontSize = dpToSp(18.dp), fontWeight = FontWeight.Medium, color = white) }
