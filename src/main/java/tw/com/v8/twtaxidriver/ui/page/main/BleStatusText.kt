/*
 * Draws the BLE status label at 12dp end padding, taking its string resource id and its color from
 * the given State holders.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp

@Composable
fun BleStatusText(
    bleStrRes : State<Int>,
    bleStateColor : State<Color>,
) {
    // Reading .value here makes this Text recompose when either state changes. bleStrRes must hold
    // a valid string resource id.
    Text(
        text = stringResource(bleStrRes.value),
        modifier = Modifier.padding(end = 12.dp),
        color = bleStateColor.value,
        fontSize = dpToSp(16.dp),
        fontWeight = FontWeight(350),
    )
}
