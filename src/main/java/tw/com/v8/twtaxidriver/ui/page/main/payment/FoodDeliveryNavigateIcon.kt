package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import tw.com.v8.twtaxidriver.ui.page.main.MainPageState

class FoodDeliveryNavigateIcon(private val appState: MainPageState) : @Composable () -> Unit{
    @Composable
    override fun invoke() {
        IconButton(
            onClick = remember(appState) { NavigateUpAction(appState) }
        ) {
        }
    }
}
