package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

// Shows a placeholder "0" while the mileage input has no focus.
@Composable
fun ZeroMileageRow(inputFocus: MutableState<Boolean>) {
    // Reading inputFocus.value here makes this row recompose on focus changes; while the input is
    // focused, nothing is drawn.
    if (!inputFocus.value) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The 44 dp size goes through dpToSp before it is used as the font size.
            Text(
                text = "0",
                color = blue2369F6,
                fontSize = 44.dp.dpToSp(),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
