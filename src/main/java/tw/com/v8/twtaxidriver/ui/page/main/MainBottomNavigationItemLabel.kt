/*
 * Renders a bottom navigation item's title as text, with its size given as 14 dp and converted by
 * the dpToSp extension.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.extension.dpToSp

class MainBottomNavigationItemLabel(private val item: MainNavigation) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = item.titleRes),
            fontSize = 14.dp.dpToSp(),
        )
    }
}
