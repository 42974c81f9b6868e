package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.fontFormat
import tw.com.v8.twtaxidriver.ui.theme.white

@Composable
internal fun MissionFareInputFareAmount() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The text is always "$0". The backslash escapes Kotlin's string template, so the dollar
        // sign prints literally.
        Text(
            text = "\$0",
            color = white,
            fontSize = dpToSp(dp = fontFormat.inputFareDp),
            fontWeight = FontWeight.Medium
        )
    }
}
