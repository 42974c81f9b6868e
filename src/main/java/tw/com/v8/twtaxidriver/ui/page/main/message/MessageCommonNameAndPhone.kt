/*
 * Shows a name above a display phone number as white, medium-weight text in a column aligned to
 * the top and start.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
fun MessageCommonNameAndPhone(name: String, displayPhone: String) {
    // Column stacks its children top to bottom, so the name always appears above the phone number.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name's size comes from 18dp passed through dpToSp.
        Text(
            text = name,
            color = white,
            fontSize = dpToSp(dp = 18.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )

        // The phone line's size comes from 20dp, two dp more than the name's.
        Text(
            text = displayPhone,
            color = white,
            fontSize = dpToSp(dp = 20.dp),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
    }
}
