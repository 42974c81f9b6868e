package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.PaymentSpacer() {
    // Adds only a 15.dp vertical gap and takes no width.
    Spacer(modifier = Modifier.height(15.dp))
}
